/*
 * Callbacks a native ad view fires for click, close, impression, video start, end and progress,
 * and failure, each passing that view.
 */
package com.yd.saas.api.mixNative;

import com.yd.saas.config.exception.YdError;

public interface NativeEventListener {
    void onAdClicked(NativeAdView view);

    void onAdClose(NativeAdView view);

    void onAdImpressed(NativeAdView view);

    void onAdVideoStart(NativeAdView view);

    void onAdVideoEnd(NativeAdView view);

    void onAdVideoProgress(NativeAdView view, long progress);

    void onAdFailed(NativeAdView view, YdError error);
}
