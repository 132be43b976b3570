/*
 * Receives the outcome of NativeAd.loadAd: either a numeric error with its message, or the loaded
 * items.
 */
package com.galnobex.advapi;

import java.util.List;

public interface NativeAdListener {


    /**
     * 拉取广告失败
     */
    void onAdFailed(int errorCode, String errorMessage);


    /**
     * 拉取广告成功
     */
    void onNativeLoad(List<NativeAd.NativeAdItem> ad);
}
