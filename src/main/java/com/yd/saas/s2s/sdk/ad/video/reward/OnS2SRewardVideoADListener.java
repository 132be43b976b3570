/*
 * Callbacks of one reward-video ad: the loaded manager, failures, click, close, completion with a
 * value, playback errors.
 */
package com.yd.saas.s2s.sdk.ad.video.reward;

import com.yd.saas.s2s.sdk.comm.S2SADError;

public interface OnS2SRewardVideoADListener {
    void onAdFailed(S2SADError error);

    void onClick(String url);

    void onClose();

    void onComplete(double extra);

    void onError(S2SADError error);

    void onLoad(S2SRewardVideoADManager manager);
}
