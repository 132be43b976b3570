package com.yd.saas.s2s.sdk.helper;

import android.view.View;

import java.util.List;

/**
 * Callbacks of one S2S request: the parsed ads, a built view, exposure, click, close and failure.
 * Exposure, click, close and a built view do nothing unless the request overrides them.
 */
public interface OnYqAdListener {
    default void onADExposure() {
    }

    default void onAdClick(String url) {
    }

    default void onAdClose(View view) {
    }

    void onAdFailed(S2SYdError error);

    default void onAdViewReceived(View view) {
    }

    void onNativeAdReceived(List<AdInfoPoJo> adInfoPoJoList);
}
