/*
 * Wraps a VideoView that fills the frame and turns its callbacks into S2SVideoPlayListener calls.
 * setVideo hands the ad's video_url to the VideoView. The prepared callback keeps the MediaPlayer,
 * sets its volume and starts playback, and it reports a start only once per setVideo. Sound can be
 * switched at any time: setSoundEnable stores the flag and applies it to the kept player, or the
 * flag waits for the next prepare. Completion and error callbacks go straight to the listener, if
 * one is set.
 */
package com.yd.saas.s2s.sdk.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.yd.saas.s2s.sdk.helper.AdInfoPoJo;

/**
 * Plays the video of an S2S ad, muted unless sound is enabled, and tells its listener when playback
 * starts, completes or fails.
 */
public class S2SVideoView extends FrameLayout {
    private final VideoView mVideoView;
    /**
     * Stays null until the first prepare, so a volume change before then is only stored in
     * mSoundEnable and applied by the prepared callback.
     */
    private MediaPlayer mPlayer;
    private S2SVideoPlayListener mListener;
    private boolean mSoundEnable;
    /**
     * Cleared by setVideo and set on the first prepare, so a later prepare of the same URI doesn't
     * send onVideoPlayStart again.
     */
    private boolean mStarted;

    public S2SVideoView(Context context) {
        this(context, null);
    }

    public S2SVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // The volume is set before start(), so a muted ad never plays its first frames out loud.
        mVideoView.setOnPreparedListener(mp -> {
            mPlayer = mp;
            applyVolume();
            mVideoView.start();
            if (!mStarted) {
                mStarted = true;
                if (mListener != null) mListener.onVideoPlayStart();
            }
        });
        mVideoView.setOnCompletionListener(mp -> {
            if (mListener != null) mListener.onVideoPlayComplete();
        });
        mVideoView.setOnErrorListener((mp, what, extra) -> {
            if (mListener != null) mListener.onVideoPlayError(what, extra);
            // Returning true marks the error as handled, so VideoView shows no error dialog of its
            // own and doesn't go on to call the completion listener.
            return true;
        });
    }

    public void setVideo(AdInfoPoJo ad) {
        // A null ad or an empty URL keeps the current video and its started flag unchanged.
        if (ad == null || TextUtils.isEmpty(ad.video_url)) return;
        mStarted = false;
        mVideoView.setVideoURI(Uri.parse(ad.video_url));
    }

    public void setVideoPlayListener(S2SVideoPlayListener listener) {
        mListener = listener;
    }

    public void setSoundEnable(boolean enable) {
        mSoundEnable = enable;
        applyVolume();
    }

    /**
     * Current playback position in milliseconds.
     */
    public long getProgress() {
        // VideoView returns an int, widened to long here, and gives 0 while it isn't in a playback
        // state.
        return mVideoView.getCurrentPosition();
    }

    private void applyVolume() {
        if (mPlayer == null) return;
        // The same level goes to both channels: 1 is full volume and 0 is silent.
        float volume = mSoundEnable ? 1f : 0f;
        try {
            mPlayer.setVolume(volume, volume);
        } catch (IllegalStateException ignored) {
            // the player was released
        }
    }
}
