/*
 * Wraps a banner ad request in a FrameLayout. loadAd builds a YDSDK request for the given size and
 * AdSource, and its callback relays clicks, failures, received views and native ad data to the
 * listener passed in. The first native ad item is kept for display reporting, and its price is
 * written back into the AdSource. When an ad view arrives, a ViewVisibleHelper is bound to it; its
 * callback reports the display and forwards onADExposure. destroy drops the listener, detaches the
 * held view from its parent and releases the helper.
 */
package com.yd.saas.s2s.sdk.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yd.saas.common.saas.bean.AdSource;
import com.yd.saas.s2s.sdk.helper.AdInfoPoJo;
import com.yd.saas.s2s.sdk.helper.CacheListener;
import com.yd.saas.s2s.sdk.helper.CommReportHelper;
import com.yd.saas.s2s.sdk.helper.OnYqAdListener;
import com.yd.saas.s2s.sdk.helper.S2SYdError;
import com.yd.saas.s2s.sdk.helper.ViewVisibleHelper;
import com.yd.saas.s2s.sdk.helper.YDSDK;
import com.yd.saas.s2s.sdk.util.CommConstant;

import java.lang.ref.WeakReference;
import java.util.List;

public class BannerView extends FrameLayout {
    private final Context mContext;
    private final CacheListener mCacheListener;
    private ViewVisibleHelper viewVisibleHelper;
    private final String mediaId;
    private OnYqAdListener mListener;

    public BannerView(Context context, String mediaId, OnYqAdListener listener, CacheListener cacheListener) {
        super(context);
        this.mContext = context;
        this.mediaId = mediaId;
        this.mListener = listener;
        this.mCacheListener = cacheListener;
        // Fills the parent's width and sizes its height to the content.
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Held weakly, so this object does not keep the received ad view alive; destroy uses it to
     * detach the view.
     */
    private WeakReference<View> mBannerView;
    private void setmBannerView(View view){
        mBannerView = new WeakReference<>(view);
    }

    public void destroy() {
        // Cleared first, so any SDK callback that arrives after destroy is dropped by the null
        // checks on mListener.
        mListener = null;
        if(mBannerView != null && mBannerView.get() != null){
            View bannerView = mBannerView.get();
            if (bannerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) bannerView.getParent()).removeView(bannerView);
            }
            mBannerView.clear();
        }
        if (viewVisibleHelper != null) {
            viewVisibleHelper.destroy();
            viewVisibleHelper = null;
        }
    }

    private AdInfoPoJo adPoJo;

    public void loadAd(int width, int height, AdSource adSource) {
        new YDSDK.Builder(mContext).setKey(mediaId).setWidth(width).setHeight(height).setOnAdListener(new OnYqAdListener() {
            // The SDK's own exposure event is ignored; exposure is signalled instead by the
            // visibility helper bound in onAdViewReceived.
            @Override
            public void onADExposure() {
            }

            @Override
            public void onAdClick(String url) {
                if (mListener != null) {
                    mListener.onAdClick(url);
                }
            }

            @Override
            public void onAdClose(View view) {

            }

            @Override
            public void onAdFailed(S2SYdError error) {
                if (mListener != null) {
                    mListener.onAdFailed(error);
                }
            }

            @Override
            public void onAdViewReceived(View view) {
                setmBannerView(view);
                if (mListener != null) {
                    mListener.onAdViewReceived(view);

                    // The helper is bound only once and only while a listener is set. If adPoJo
                    // has not yet been filled by onNativeAdReceived, the display report is skipped
                    // but onADExposure still fires.
                    if (viewVisibleHelper == null) {
                        viewVisibleHelper = ViewVisibleHelper.bind(view, () -> {
                            if (adPoJo != null) {
                                CommReportHelper.getInstance().reportDisplay(adPoJo, mCacheListener.isCache());
                            }
                            if (mListener != null) {
                                mListener.onADExposure();
                            }
                        });
                    }
                }
            }

            @Override
            public void onNativeAdReceived(List<AdInfoPoJo> adInfoPoJoList) {
                if (adInfoPoJoList != null && adInfoPoJoList.size() > 0) {
                    adPoJo = adInfoPoJoList.get(0);

                    // The price is always copied, while bidfloor changes only for API bid ads with
                    // a positive price; for example, a price of 0 leaves bidfloor as it was.
                    adSource.price = adInfoPoJoList.get(0).price;
                    if (adInfoPoJoList.get(0).price > 0 && adSource.isApiBidAd) {
                        adSource.bidfloor = adInfoPoJoList.get(0).price;
                    }
                }
                if (mListener != null) {
                    mListener.onNativeAdReceived(adInfoPoJoList);
                }
            }
        }).build().requestAd(CommConstant.AdType.BANNER,adSource);
    }
}
