/*
 * Wraps one server-to-server ad as a ready-made (express) native ad whose whole view is built up
 * front from a template. The constructor asks an S2STemplateADManager to build views for a
 * one-item list at the requested width and keeps the first non-null view. That view becomes the
 * media view in the native material. Template clicks, shows and closes are forwarded to the base
 * class events, and bidding outcomes are reported through CommReportHelper.
 */
package com.yd.saas.s2s.mixNative;

import android.content.Context;
import android.view.View;

import com.yd.saas.api.mixNative.NativeMaterial;
import com.yd.saas.api.mixNative.NativePrepareInfo;
import com.yd.saas.base.bidding.BiddingResult;
import com.yd.saas.base.innterNative.BaseNativeAd;
import com.yd.saas.common.util.Check;
import com.yd.saas.s2s.sdk.ad.template.S2STemplateADManager;
import com.yd.saas.s2s.sdk.helper.AdInfoPoJo;
import com.yd.saas.s2s.sdk.helper.CacheListener;
import com.yd.saas.s2s.sdk.helper.CommReportHelper;

import java.util.ArrayList;
import java.util.List;

public class S2SExpress extends BaseNativeAd<AdInfoPoJo> implements BiddingResult {
    private final View mediaView;
    private final CacheListener mCacheListener;

    protected S2SExpress(Context context, AdInfoPoJo ad, int mRequestedWidthDp, CacheListener cacheListener) {
        super(context, ad);
        // Must be set before createExpressManager runs, because the manager is handed this field
        // and would otherwise receive null.
        mCacheListener = cacheListener;
        S2STemplateADManager adManager = createExpressManager();
        // The template manager builds views from a list, so the single ad is wrapped in a
        // one-element list.
        List<AdInfoPoJo> listData = new ArrayList<>();
        listData.add(ad);
        List<View> viewList = adManager.buildView(mRequestedWidthDp, listData);
        // Keeps the first non-null view from the built list; this view is what
        // createNativeMaterial later exposes.
        mediaView = Check.findFirstNonNull(viewList);
    }

    private S2STemplateADManager createExpressManager() {
        // The anonymous listener translates template callbacks into base-class events; the click
        // index, ad id, show total and closed view are not used.
        S2STemplateADManager adManager = new S2STemplateADManager(getContext(), mCacheListener, new S2STemplateADManager.OnClickListener() {
            @Override
            public void onClick(int index, String realAdId) {
                onAdClickedEvent();
            }

            @Override
            public void onShow(int total) {
                onAdImpressedEvent();
            }

            @Override
            public void onClose(View v) {
                onAdCloseEvent();
            }
        });
        return adManager;
    }

    @Override
    public boolean isNativeExpress() {
        return true;
    }

    @Override
    protected void init(AdInfoPoJo ad) {

    }

    @Override
    protected NativeMaterial createNativeMaterial(AdInfoPoJo ad) {
        // Uses the template view built in the constructor as the media view, so the material
        // carries the finished ad view.
        return S2SMixNativeHandler.adInfoToNativeMaterial(ad, mediaView);
    }

    @Override
    protected void render(AdInfoPoJo ad, NativePrepareInfo prepareInfo) {

    }

    @Override
    public void biddingResult(boolean isWin, int winECPM, int secondECPM, int lossReason) {
        // Does nothing when no ad is attached; otherwise the winning eCPM is stored as the ad's
        // price whether it won or lost, before the matching report is sent.
        getNativeAdOpt().ifPresent(nonNullNativeAd -> {
            nonNullNativeAd.price = winECPM;
            CommReportHelper reportHelper = CommReportHelper.getInstance();
            if (isWin) {
                reportHelper.reportApiBidSuccess(nonNullNativeAd);
            } else {
                reportHelper.reportApiBidFail(nonNullNativeAd);
            }
        });
    }

}
