/*
 * Callbacks S2SVideoView sends when playback starts, completes or fails.
 */
package com.yd.saas.s2s.sdk.util;

public interface S2SVideoPlayListener {
    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayError(int what, int extra);
}
