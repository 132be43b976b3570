/*
 * Plays one reward video in full screen for the manager handed in through setAdInfo. The manager
 * must be set before the activity starts, because onCreate takes it from the static field and
 * clears that field at once. Playback start, end and error report through CommReportHelper and the
 * manager. A tap on the video goes to the manager as a click. Leaving the screen always calls the
 * manager's onClose.
 */
package com.yd.saas.s2s.sdk.ad.video.reward;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yd.saas.s2s.sdk.helper.AdInfoPoJo;
import com.yd.saas.s2s.sdk.helper.CommReportHelper;
import com.yd.saas.s2s.sdk.util.S2SVideoPlayListener;
import com.yd.saas.s2s.sdk.util.S2SVideoView;

/**
 * Plain full-screen player of a reward video: a tap on the video opens the ad; the close button
 * appears when the video has played to its end (which earns the reward) or failed.
 */
public class S2SRewardVideoActivity extends Activity {
    /**
     * Holds the manager only between setAdInfo and the next onCreate; the activity keeps its own
     * copy in mManager.
     */
    private static S2SRewardVideoADManager sManager;
    private S2SRewardVideoADManager mManager;
    private TextView mClose;

    public static void setAdInfo(S2SRewardVideoADManager manager) {
        sManager = manager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mManager = sManager;
        // Clearing the static field keeps it from holding the manager after handoff and keeps a
        // later start from reusing a stale one.
        sManager = null;
        final AdInfoPoJo ad = mManager == null ? null : mManager.getAdInfoPoJo();
        // With no manager or no ad there is nothing to play, so the activity closes at once.
        if (ad == null) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        S2SVideoView videoView = new S2SVideoView(this);
        videoView.setSoundEnable(true);
        videoView.setVideoPlayListener(new S2SVideoPlayListener() {
            @Override
            public void onVideoPlayStart() {
                // The impression is counted when playback starts, not when the screen opens,
                // together with the video-start tracking.
                CommReportHelper.getInstance().reportDisplay(ad, mManager.isCache());
                CommReportHelper.getInstance().reportVideoStart(ad, ad.VIDEO_TIME);
            }

            @Override
            public void onVideoPlayComplete() {
                CommReportHelper.getInstance().reportVideoEnd(ad, ad.VIDEO_TIME);
                // The reward comes from the manager on completion; the close button is shown only
                // after that call.
                mManager.onComplete();
                mClose.setVisibility(View.VISIBLE);
            }

            @Override
            public void onVideoPlayError(int what, int extra) {
                mManager.onError(what, "video play error: " + extra);
                // A playback error also shows the close button, so the user is never left without
                // a way out.
                mClose.setVisibility(View.VISIBLE);
            }
        });
        // The manager receives the activity, so the click can open its target from here.
        videoView.setOnClickListener(v -> mManager.onClick(this));
        root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        mClose = new TextView(this);
        mClose.setText("关闭");
        mClose.setTextColor(Color.WHITE);
        mClose.setBackgroundColor(Color.parseColor("#80000000"));
        // The padding unit is 8 dp; at a density of 3 it is 24 px, giving 48 px on the sides and,
        // below, a 96 px top margin and 48 px right margin.
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        mClose.setPadding(pad * 2, pad, pad * 2, pad);
        mClose.setVisibility(View.GONE);
        mClose.setOnClickListener(v -> finish());
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
        closeParams.setMargins(0, pad * 4, pad * 2, 0);
        root.addView(mClose, closeParams);
        setContentView(root);
        videoView.setVideo(ad);
    }

    @Override
    public void onBackPressed() {
        // Leaving is possible only through the close button, once it shows.
        if (mClose != null && mClose.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // This also runs after an early finish, so the manager is told the ad closed whenever one
        // was handed in.
        if (mManager != null) {
            mManager.onClose();
        }
        super.onDestroy();
    }
}
