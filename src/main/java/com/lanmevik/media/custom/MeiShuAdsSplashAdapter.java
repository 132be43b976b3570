/*
 * Adapts the HR SplashAdLoader to a WindMill custom splash, with the adapter itself as the SDK
 * listener. loadAd only loads. onAdReady keeps the ad, hooks up clicks, reports the eCPM bid when
 * bidding, and reports load success. showAd later draws the ad into the given container. Exposure
 * and close go to the WindMill callbacks. Errors become load failures, using the fixed code 100001
 * or the code from the render failure. Most of the other listener methods do nothing.
 */
package com.lanmevik.media.custom;

import android.app.Activity;
import android.view.ViewGroup;

import cn.haorui.sdk.core.ad.splash.ISplashAd;
import cn.haorui.sdk.core.ad.splash.SplashAdListener;
import cn.haorui.sdk.core.ad.splash.SplashAdLoader;
import cn.haorui.sdk.core.loader.AdPlatformError;
import cn.haorui.sdk.core.loader.InteractionListener;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomSplashAdapter;
import com.windmill.sdk.models.BidPrice;

import java.util.Map;

public class MeiShuAdsSplashAdapter extends WMCustomSplashAdapter implements SplashAdListener {
    private String TAG = this.getClass().getSimpleName();
    private ISplashAd splashAd;
    SplashAdLoader splashAdLoader;

    @Override
    public void loadAd(Activity activity, ViewGroup viewGroup, Map<String, Object> serverInfo, Map<String, Object> localInfo) {
        try {

            if (activity == null) {
                callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "activity is null"));
                return;
            }
            String codeId = (String) localInfo.get("placementId");
            // The adapter is passed as the listener, so the SDK's splash callbacks arrive in the
            // methods below. The 5000 is passed through as the loader's fourth argument.
            splashAdLoader = new SplashAdLoader(activity, codeId, this, 5000);
            // Loads without showing. The ad is drawn later through showAd, into the container
            // passed there.
            splashAdLoader.loadAdOnly();
        } catch (Throwable e) {
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), e.getMessage()));
        }
    }

    @Override
    public boolean isReady() {
        return splashAd != null;
    }

    @Override
    public void showAd(Activity activity, ViewGroup viewGroup, Map<String, Object> extraData) {
        try {
            // If no ad is ready, a show error is reported.
            if (splashAd != null) {
                splashAd.showAd(viewGroup);
            } else {
                callSplashAdShowError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "ad not loaded"));
            }
        } catch (Exception ex) {
            callSplashAdShowError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), ex.getMessage()));
        }
    }

    @Override
    public void destroyAd() {
        if (splashAd != null) {
            // Only the references are dropped; no SDK destroy method is called. After this,
            // isReady returns false.
            splashAd = null;
        }
        if (splashAdLoader != null) {
            splashAdLoader = null;
        }
    }

    @Override
    public void notifyBiddingResult(boolean win, String message) {

    }

    @Override
    public void onAdLoaded(ISplashAd ad) {

    }

    @Override
    public void onAdPresent(ISplashAd ad) {

    }

    @Override
    public void onAdTick(long millisUntilFinished) {

    }

    @Override
    public void onAdSkip(ISplashAd ad) {

    }

    @Override
    public void onAdTimeOver(ISplashAd ad) {

    }

    @Override
    public void onAdError() {
        // The generic error carries no detail, so the fixed code 100001 is reported as a load
        // failure.
        callLoadFail(new WMAdapterError(100001, "MS ERROR"));
    }

    @Override
    public void onAdPlatformError(AdPlatformError adPlatformError) {

    }

    @Override
    public void onAdExposure() {
        callSplashAdShow();
    }

    @Override
    public void onAdClosed() {
        callSplashAdClosed();
    }

    @Override
    public void onAdReady(ISplashAd splashAd) {
        // The parameter shadows the field, so the field is written through this.
        if (splashAd == null) {
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "MeiShuSplashAd is null"));
        } else {
            this.splashAd = splashAd;
            this.splashAd.setInteractionListener(new InteractionListener() {
                @Override
                public void onAdClicked() {
                    callSplashAdClick();
                }
            });
            if (getBiddingType() == 1) {
                // With bidding type 1, the eCPM is turned into a String for the bid before load
                // success is reported.
                callLoadBiddingSuccess(new BidPrice(this.splashAd.getData().getEcpm()+""));
            }
            callLoadSuccess();
        }
    }

    @Override
    public void onAdRenderFail(String s, int i) {
        // Reports a load failure using the SDK's code and message.
        callLoadFail(new WMAdapterError(i, s));
    }
}
