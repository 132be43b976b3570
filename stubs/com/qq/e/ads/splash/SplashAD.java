// Stand-in for the GDT SDK's SplashAD: shows a placeholder in the container for 5 s with ticks, then dismisses.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

public class SplashAD {
    private static final long SHOW_MILLIS = 5000;
    private final Context context;
    private final String posId;
    private final SplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * skipContainer and fetchDelay are ignored, so there is no skip button and no fetch timeout,
     * unlike the GDT SDK.
     */
    public SplashAD(Context context, View skipContainer, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }

    public void fetchAdOnly() {
        handler.post(() -> {
            if (loaded()) listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000);
        });
    }

    public void fetchAndShowIn(ViewGroup container) {
        handler.post(() -> {
            if (!loaded()) return;
            View ad = GDTADManager.placeholder(context, posId);
            ad.setOnClickListener(v -> listener.onADClicked());
            container.removeAllViews();
            container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onADPresent();
            listener.onADExposure();
            tick(SHOW_MILLIS);
        });
    }

    private boolean loaded() {
        AdError error = GDTADManager.noAdReason(posId);
        if (error != null) {
            listener.onNoAD(error);
            return false;
        }
        // The expiry is always 30 minutes from now, not a time set by an ad server.
        listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000);
        return true;
    }

    private void tick(long left) {
        listener.onADTick(left);
        if (left <= 0) {
            listener.onADDismissed();
        } else {
            handler.postDelayed(() -> tick(left - 1000), 1000);
        }
    }
}
