// Stand-in for the GDT SDK's UnifiedBannerView: a frame that loads a placeholder banner; exposure once when shown, click on tap.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import standin.AdPlaceholder;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * The interval is ignored in this stub, while the GDT banner uses it to rotate ads on its own
     * every that many seconds.
     */
    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        GDTADManager.post(() -> {
            if (listener == null) return;
            AdError error = GDTADManager.noAdReason(posId);
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            View ad = GDTADManager.placeholder(getContext(), posId);
            ad.setOnClickListener(v -> listener.onADClicked());
            removeAllViews();
            addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            listener.onADReceive();
            AdPlaceholder.onShown(ad, () -> {
                if (listener != null) listener.onADExposure();
            });
        });
    }

    public void destroy() {
        removeAllViews();
        listener = null;
    }
}
