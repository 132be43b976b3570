/*
 * Callbacks a host receives for a banner's load, display, click, failure and close.
 */
package com.galnobex.advapi;

public interface BannerAdListener {
    public void onAdLoaded();

    public void onAdShow();

    public void onAdClick();

    public void onAdFailed(int code, String msg);

    public void onAdDismissed();
}
