/*
 * Adapts the HR InterstitialAdLoader to a WindMill custom interstitial. loadAd creates a loader
 * with a listener and starts it. onAdReady stores the ad, attaches a click listener, reports the
 * eCPM bid when bidding, and reports load success. showAd shows the stored ad. Exposure and close
 * events are reported through the video show and closed callbacks. Errors become load failures,
 * using the fixed code 10001 or the code from the render failure.
 */
package com.lanmevik.media.custom;

import android.app.Activity;

import cn.haorui.sdk.core.ad.interstitial.InterstitialAd;
import cn.haorui.sdk.core.ad.interstitial.InterstitialAdListener;
import cn.haorui.sdk.core.ad.interstitial.InterstitialAdLoader;
import cn.haorui.sdk.core.loader.AdPlatformError;
import cn.haorui.sdk.core.loader.InteractionListener;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomInterstitialAdapter;
import com.windmill.sdk.models.BidPrice;

import java.util.HashMap;
import java.util.Map;

public class MeiShuAdsInterstitialAdapter extends WMCustomInterstitialAdapter {
    private InterstitialAd interstitialAd;
    private InterstitialAdLoader interstitialAdLoader;

    @Override
    public void loadAd(Activity activity, Map<String, Object> serverInfo, Map<String, Object> localInfo) {
        try {
            String codeId = (String) localInfo.get("placementId");
            // The loader is kept so destroyAd can destroy it. The ready ad arrives separately in
            // onAdReady.
            interstitialAdLoader = new InterstitialAdLoader(activity, codeId, new InterstitialAdListener() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {

                }

                @Override
                public void onAdError() {
                    // The generic error carries no detail, so a fixed code of 10001 and a fixed
                    // message are reported.
                    callLoadFail(new WMAdapterError(10001, "MeiShu Ad Error"));
                }

                @Override
                public void onAdPlatformError(AdPlatformError adPlatformError) {

                }

                @Override
                public void onAdExposure() {
                    callVideoAdShow();
                }

                @Override
                public void onAdClosed() {
                    callVideoAdClosed();
                }

                @Override
                public void onAdReady(InterstitialAd ad) {
                    if (ad != null) {
                        // This is the only place the field is set. isReady and showAd depend on
                        // it.
                        interstitialAd = ad;
                        interstitialAd.setInteractionListener(new InteractionListener() {
                            @Override
                            public void onAdClicked() {
                                callVideoAdClick();
                            }
                        });
                        if (getBiddingType() == 1) {
                            // With bidding type 1, the eCPM from the ad data is reported as the
                            // bid before load success.
                            callLoadBiddingSuccess(new BidPrice(interstitialAd.getData().getEcpm()));
                        }
                        callLoadSuccess();
                    } else {
                        callLoadFail(new WMAdapterError(10001, "MeiShu Ad Error"));
                    }

                }

                @Override
                public void onAdRenderFail(String s, int i) {
                    // Uses the SDK's numeric code and prefixes the SDK message with the fixed
                    // text.
                    callLoadFail(new WMAdapterError(i, "MeiShu Ad Error" + s));
                }
            });
            interstitialAdLoader.loadAd();
        } catch (Exception e) {
            // Exceptions raised while creating or starting the loader become a load failure with
            // the adapter load code.
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "catch MeiShu interstitial error " + e.getMessage()));
        }
    }

    @Override
    public void showAd(Activity activity, HashMap<String, String> extraData, Map<String, Object> localInfo) {
        try {
            if (interstitialAd != null) {
                interstitialAd.showAd();
            } else {
                callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "MeiShu INFO NULL"));
            }
        } catch (Throwable e) {
            callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "catch MeiShu INFO Error " + e.getMessage()));
        }
    }

    @Override
    public boolean isReady() {
        // True once onAdReady has stored a non-null ad. destroyAd does not clear this field.
        return interstitialAd != null;
    }

    @Override
    public void destroyAd() {
        if (interstitialAdLoader != null) {
            // Only the loader is destroyed; the stored ad reference is kept.
            interstitialAdLoader.destroy();
        }
    }

}
