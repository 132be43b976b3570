/*
 * Callbacks FlowAd uses to report load success, failure codes and return-to-top taps.
 */
package com.galnobex.advapi;

public interface FlowAdListener {
    public void onAdLoaded();
    public void onToTopClick();
    public void onAdFailed(int code, String msg);
}
