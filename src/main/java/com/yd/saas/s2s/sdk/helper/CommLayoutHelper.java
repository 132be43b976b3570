package com.yd.saas.s2s.sdk.helper;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.yd.saas.common.util.ImageLoader;
import com.yd.saas.s2s.sdk.util.CommConstant;
import com.yd.saas.s2s.sdk.util.CommonUtil;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Hands the parsed ads of one reply to the request's listener: the ads themselves and, for a
 * banner, also the banner view built from the first ad. Clicks on views built from these ads come
 * back through onClick, which reports them and jumps.
 */
public class CommLayoutHelper {
    private WeakReference<Context> mContextRef = new WeakReference<>(null);
    private OnYqAdListener mListener;

    public void viewManager(Context context, List<AdInfoPoJo> list, int adType, int width, int height, OnYqAdListener listener) {
        mContextRef = new WeakReference<>(context);
        mListener = listener;
        if (listener == null) return;
        listener.onNativeAdReceived(list);
        if (adType == CommConstant.AdType.BANNER && context != null && list != null && !list.isEmpty() && list.get(0) != null) {
            listener.onAdViewReceived(buildBanner(context, list.get(0), width, height));
        }
    }

    private ImageView buildBanner(Context context, AdInfoPoJo ad, int width, int height) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setAdjustViewBounds(height <= 0);
        ImageLoader.loadImage(ad.img_url, imageView);
        imageView.setOnClickListener(v -> {
            if (onClick(ad) && mListener != null) {
                mListener.onAdClick(ad.click_url);
            }
        });
        return imageView;
    }

    /**
     * Reports the click and opens the ad; false for a repeated click that is dropped.
     */
    public boolean onClick(AdInfoPoJo ad) {
        if (ad == null || !CommonUtil.isValidClick()) return false;
        CommReportHelper.getInstance().reportClick(ad);
        CommJumpHelper.getInstance().jump(mContextRef.get(), ad);
        return true;
    }
}
