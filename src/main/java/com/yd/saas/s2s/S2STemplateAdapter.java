/*
 * Loads server-to-server template ads, which arrive as ready-made views. getS2STemplateAD creates
 * an S2STemplateAD with a listener and loads it with the ad source and width. A received view is
 * passed as a one-element list to onLoadedEvent, and exposure and click map to index 0. The raw ad
 * data is kept for the creative id and for bidding reports.
 */
package com.yd.saas.s2s;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.yd.saas.base.adapter.AdViewTemplateAdapter;
import com.yd.saas.base.annotation.Advertiser;
import com.yd.saas.base.bidding.BiddingResult;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.config.utils.LogcatUtil;
import com.yd.saas.s2s.sdk.ad.template.S2STemplateAD;
import com.yd.saas.s2s.sdk.helper.AdInfoPoJo;
import com.yd.saas.s2s.sdk.helper.CommReportHelper;
import com.yd.saas.s2s.sdk.helper.OnYqAdListener;
import com.yd.saas.s2s.sdk.helper.S2SYdError;

import java.util.ArrayList;
import java.util.List;

@Advertiser(5)
public class S2STemplateAdapter extends AdViewTemplateAdapter implements BiddingResult {

    /**
     * Set in onNativeAdReceived and read by biddingResult.
     */
    private List<AdInfoPoJo> adData;

    private void getS2STemplateAD(Activity activity) {
        // The isCache method reference lets the loader read the cache state when it needs it.
        new S2STemplateAD(activity, getKey(), new OnYqAdListener() {
            @Override
            public void onADExposure() {
                LogcatUtil.d("YdSDK-S2S-Template", "onADExposure");
                onShowEvent(0);
            }

            @Override
            public void onAdClick(String url) {
                LogcatUtil.d("YdSDK-S2S-Template", "onAdClick");
                onClickedEvent(0);
            }

            @Override
            public void onAdClose(View target) {

                onClosedEvent(target);
            }

            @Override
            public void onAdFailed(S2SYdError problem) {

                disposeError(new YdError(problem.getCode(), problem.getMsg()));
            }

            @Override
            public void onAdViewReceived(View target) {
                // A null view is ignored: no loaded event and no error are raised.
                if (target == null) return;
                List<View> views = new ArrayList<>();
                views.add(target);
                onLoadedEvent(views);
            }

            @Override
            public void onNativeAdReceived(List<AdInfoPoJo> nativeADPojos) {
                LogcatUtil.d("YdSDK-S2S-Template", "onNativeAdReceived");
                adData = nativeADPojos;
                // Only the first ad's creative id is copied, and only when it is non-empty.
                if (adData != null && adData.size() > 0 && adData.get(0) != null
                        && adData.get(0).creative != null && !TextUtils.isEmpty(adData.get(0).creative.cid)) {
                    getAdSource().creative_id = adData.get(0).creative.cid;
                }

            }
        },this::isCache).loadAd(getAdSource(),getWidth());
    }

    /**
     * Each stored ad has its price overwritten with the settlement price before the report; a null
     * or empty list reports nothing.
     */
    @Override
    public void biddingResult(boolean isWin, int price, int returnType, int code) {
        if (adData != null && adData.size() != 0) {
            if (isWin) {
                for (AdInfoPoJo infoPoJo : adData) {
                    infoPoJo.price = price;

                    CommReportHelper.getInstance().reportApiBidSuccess(infoPoJo);
                }
            } else {
                for (AdInfoPoJo infoPoJo : adData) {
                    infoPoJo.price = price;
                    CommReportHelper.getInstance().reportApiBidFail(infoPoJo);
                }
            }
        }
    }


    @Override
    public void handle(Activity activity) {
        LogcatUtil.d("YdSDK-S2S-Template", "handle");

        getS2STemplateAD(activity);

    }
}
