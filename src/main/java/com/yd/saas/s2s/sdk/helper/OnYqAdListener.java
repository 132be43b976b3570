package com.yd.saas.s2s.sdk.helper;

import android.view.View;

import java.util.List;

/**
 * Callbacks of one S2S request: the parsed ads, a built view, exposure, click, close and failure.
 */
public interface OnYqAdListener {
    void onADExposure();

    void onAdClick(String url);

    void onAdClose(View view);

    void onAdFailed(S2SYdError error);

    void onAdViewReceived(View view);

    void onNativeAdReceived(List<AdInfoPoJo> adInfoPoJoList);
}
