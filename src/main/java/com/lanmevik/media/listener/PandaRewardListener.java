/*
 * Callbacks for a rewarded video, from loading through playback, click, close and reward
 * verification.
 */
package com.lanmevik.media.listener;

public interface PandaRewardListener {
    void onVideoLoadSuccess();

    void onVideoLoadFailed(String s);

    void onPlayStart();

    void onPlayCompletion();

    void onPlayFailed(String s);

    void onAdClick();

    void onAdClose();

    void onRewardVerify();
}
