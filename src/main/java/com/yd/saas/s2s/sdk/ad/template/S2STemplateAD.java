/*
 * Requests one template ad from the S2S server and turns the reply into a view. When the reply
 * arrives, loadAd copies the first ad's price onto the AdSource, hands the ads to the listener and
 * then asks a new S2STemplateADManager for the view. Clicks, closes and impressions from that view
 * go through the manager's listener to the same OnYqAdListener.
 */
package com.yd.saas.s2s.sdk.ad.template;

import android.content.Context;
import android.view.View;

import com.yd.saas.common.saas.bean.AdSource;
import com.yd.saas.common.util.Check;
import com.yd.saas.s2s.sdk.helper.AdInfoPoJo;
import com.yd.saas.s2s.sdk.helper.CacheListener;
import com.yd.saas.s2s.sdk.helper.OnYqAdListener;
import com.yd.saas.s2s.sdk.helper.S2SYdError;
import com.yd.saas.s2s.sdk.helper.YDSDK;
import com.yd.saas.s2s.sdk.util.CommConstant;

import java.util.List;

/**
 * Loads one template ad: requests it, builds its view with S2STemplateADManager and hands the ads
 * and then the view to the listener; the view's show, click and close go to the listener too.
 */
public class S2STemplateAD {
    private final Context mContext;
    private final String mKey;
    private final OnYqAdListener mListener;
    /**
     * Passed on to the manager so the view's reports can tell whether the ad came from the cache.
     */
    private final CacheListener mCacheListener;

    public S2STemplateAD(Context context, String key, OnYqAdListener listener, CacheListener cacheListener) {
        mContext = context;
        mKey = key;
        mListener = listener;
        mCacheListener = cacheListener;
    }

    public void loadAd(AdSource adSource, int widthDp) {
        new YDSDK.Builder(mContext).setKey(mKey).setOnAdListener(new OnYqAdListener() {
            @Override
            public void onAdFailed(S2SYdError error) {
                mListener.onAdFailed(error);
            }

            @Override
            public void onNativeAdReceived(List<AdInfoPoJo> list) {
                if (list != null && !list.isEmpty() && list.get(0) != null) {
                    // Same pricing rule as the mixed-native handler: the first ad's price goes to
                    // the source and becomes the floor for a positive API-bid price.
                    adSource.price = list.get(0).price;
                    if (adSource.price > 0 && adSource.isApiBidAd) {
                        adSource.bidfloor = adSource.price;
                    }
                }
                // The ads are delivered before the view is built, so a listener can get
                // onNativeAdReceived and then onAdFailed for the same reply.
                mListener.onNativeAdReceived(list);
                // The first non-null view built for the list is used; if none is built, the
                // request is reported as failed.
                View view = Check.findFirstNonNull(buildManager().buildView(widthDp, list));
                if (view == null) {
                    mListener.onAdFailed(new S2SYdError("template view is empty"));
                } else {
                    mListener.onAdViewReceived(view);
                }
            }
        }).build().requestAd(CommConstant.AdType.TEMPLATE, adSource);
    }

    private S2STemplateADManager buildManager() {
        // A new manager is built for each reply; the position it reports is dropped, because only
        // one ad is shown.
        return new S2STemplateADManager(mContext, mCacheListener, new S2STemplateADManager.OnClickListener() {
            @Override
            public void onClick(int position, String clickUrl) {
                mListener.onAdClick(clickUrl);
            }

            @Override
            public void onClose(View templateView) {
                mListener.onAdClose(templateView);
            }

            @Override
            public void onShow(int position) {
                mListener.onADExposure();
            }
        });
    }
}
