// Stand-in for the GDT SDK's UnifiedInterstitialAD: loads a placeholder ad and shows it in a dialog.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private boolean loaded;
    private Dialog dialog;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Ignored: this stub never asks before a download, unlike the GDT SDK, which calls the
     * listener before an app ad downloads.
     */
    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }

    public void loadAD() {
        GDTADManager.post(() -> {
            AdError error = GDTADManager.noAdReason(posId);
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            loaded = true;
            listener.onADReceive();
            listener.onVideoCached();
        });
    }

    /** Shows the loaded ad once; before the load, or a second time, it does nothing. */
    public void show() {
        if (!loaded || dialog != null || activity.isFinishing()) return;
        View ad = GDTADManager.placeholder(activity, posId);
        ad.setOnClickListener(v -> listener.onADClicked());
        dialog = new Dialog(activity);
        dialog.setContentView(ad);
        dialog.setOnDismissListener(d -> listener.onADClosed());
        dialog.show();
        listener.onADOpened();
        listener.onADExposure();
    }

    public void close() {
        if (dialog != null) dialog.dismiss();
    }

    public void destroy() {
        loaded = false;
    }
}
