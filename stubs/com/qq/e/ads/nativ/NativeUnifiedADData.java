// Stand-in for the GDT SDK's NativeUnifiedADData: one placeholder native ad (title, solid image); exposure on bind, click on tap.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.compliance.DownloadConfirmListener;

import java.util.List;

public class NativeUnifiedADData {
    private final String posId;
    private NativeADEventListener listener;

    NativeUnifiedADData(String posId) {
        this.posId = posId;
    }

    public String getTitle() {
        return "GDT ad " + posId;
    }

    public String getDesc() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    /** 1: a two-image-and-text ad. */
    public int getAdPatternType() {
        return 1;
    }

    public int getPictureWidth() {
        return 0;
    }

    public int getPictureHeight() {
        return 0;
    }

    public boolean isAppAd() {
        return false;
    }

    public int getAppStatus() {
        return 0;
    }

    public int getProgress() {
        return 0;
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> {
                if (listener != null) listener.onADClicked();
            });
        }
        // Exposure fires when the container's queued message runs, whether or not the view is
        // visible; the GDT SDK waits until the ad is seen.
        container.post(() -> {
            if (listener != null) listener.onADExposed();
        });
    }

    public void bindImageViews(List<ImageView> imageViews, int defaultImageRes) {
        // Each view gets a solid color; defaultImageRes is ignored and no image is loaded.
        for (ImageView view : imageViews) {
            view.setImageDrawable(new ColorDrawable(0xFF1565C0));
        }
    }

    public void resume() {
    }

    public void destroy() {
        listener = null;
    }
}
