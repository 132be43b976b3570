/*
 * Load callback that adds onNativeAdLoaded, delivering the NativeAd, to AdViewListener.
 */
package com.yd.saas.api.mixNative;

import com.yd.saas.base.interfaces.AdViewListener;

public interface NativeLoadListener extends AdViewListener {
    void onNativeAdLoaded(NativeAd nativeAd);
}
