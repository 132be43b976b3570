/*
 * Video ad events for the app: shown, clicked, closed, skipped, prepared, completed, and rewarded
 * with an amount.
 */
package com.yd.saas.base.interfaces;

public interface AdViewVideoListener extends AdViewListener {
    void onAdShow();

    void onAdClick(String url);

    void onAdClose();

    void onSkipVideo();

    void onVideoCompleted();

    void onVideoPrepared();

    void onVideoReward(double reward);
}
