/*
 * Defines a loaded native ad, express or not: preparing it, rendering it into a NativeAdView,
 * reading its material, pause and resume, an event listener, and teardown.
 */
package com.yd.saas.api.mixNative;

import android.view.View;

import com.yd.saas.ydsdk.api.MediaExtraInfo;

public interface NativeAd extends MediaExtraInfo {

    boolean isNativeExpress();

    void prepare(NativePrepareInfo nativePrepareInfo);

    void renderAdContainer(NativeAdView nativeAdLayout, View btnDown);

    NativeMaterial getAdMaterial();

    void onPause();
    void onResume();

    void setNativeEventListener(NativeEventListener nativeEventListener);

    void destroy();
}
