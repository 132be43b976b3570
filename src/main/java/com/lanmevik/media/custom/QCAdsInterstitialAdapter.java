/*
 * Connects a YdSDK interstitial to the mediation interstitial adapter contract. loadAd builds the
 * interstitial with a listener and requests it. When the ad is ready, onAdReady records the eCPM,
 * reports it as the bid when getBiddingType() returns 1, then reports load success. showAd
 * displays the ad only when the SDK says it is ready, and display, click and close events are
 * forwarded as mediation video callbacks.
 */
package com.lanmevik.media.custom;

import android.app.Activity;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomInterstitialAdapter;
import com.windmill.sdk.models.BidPrice;
import com.yd.saas.base.interfaces.AdViewInterstitialListener;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.ydsdk.YdInterstitial;

import java.util.HashMap;
import java.util.Map;

public class QCAdsInterstitialAdapter extends WMCustomInterstitialAdapter {

    private YdInterstitial ydInterstitial;
    /**
     * eCPM captured in onAdReady and used as the bid price.
     */
    private int price;

    @Override
    public void loadAd(Activity activity, Map<String, Object> localExtras, Map<String, Object> serverExtras) {
        try {
            String placementId = (String) serverExtras.get("placementId");
            // The listener is attached at build time, so every load and display event passes
            // through it.
            ydInterstitial = new YdInterstitial.Builder(activity).setKey(placementId)
                    .setInterstitialListener(new AdViewInterstitialListener() {
                        @Override
                        public void onAdReady() {
                            price = ydInterstitial.getECPM();
                            if (getBiddingType() == 1) {
                                BidPrice manager = new BidPrice(price + "");
                                callLoadBiddingSuccess(manager);
                            }
                            callLoadSuccess();
                        }

                        @Override
                        public void onAdDisplay() {
                            callVideoAdShow();
                        }

                        @Override
                        public void onAdClick(String s) {
                            callVideoAdClick();
                        }

                        @Override
                        public void onAdClosed() {
                            callVideoAdClosed();
                        }

                        @Override
                        public void onAdFailed(YdError error) {
                            // The error type and message are joined with a double underscore into
                            // one text.
                            callLoadFail(new WMAdapterError(error.getCode(), error.getErrorType() + "__" + error.getMsg()));
                        }
                    }).build();
            ydInterstitial.requestInterstitial();
        } catch (Exception e) {
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "catch QC interstitial error " + e.getMessage()));
        }
    }

    @Override
    public void showAd(Activity activity, HashMap<String, String> hashMap, Map<String, Object> serverExtras) {
        try {
            // Showing without a built and ready ad reports a play error instead of throwing.
            if (ydInterstitial != null && ydInterstitial.isReady()) {
                ydInterstitial.show(activity);
            } else {
                callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "QC INFO NULL"));
            }
        } catch (Throwable e) {
            callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "catch QC INFO Error " + e.getMessage()));
        }
    }

    @Override
    public boolean isReady() {
        // 告知WM此时广告是否准备完毕
        return ydInterstitial != null && ydInterstitial.isReady();
    }

    @Override
    public void notifyBiddingResult(boolean isWin, String extra) {
        // 竞价结果回调，此处不处理
    }

    @Override
    public void destroyAd() {
        // Destroys the SDK instance but keeps the field, so a later isReady depends on the SDK's
        // answer.
        if (ydInterstitial != null) {
            ydInterstitial.destroy();
        }
    }
}
