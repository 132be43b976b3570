/*
 * Connects an InterstitialAd from com.octopus.ad to a WMCustomInterstitialAdapter. loadAd creates
 * the ad with a listener that maps each SDK event onto a framework callback: load success or
 * failure, show, click and close. showAd and isReady both require the ad to exist and report
 * itself loaded, so a show only proceeds after load success. notifyBiddingResult and destroyAd act
 * on the same stored instance.
 */
package com.lanmevik.media.custom;

import android.app.Activity;

import com.octopus.ad.InterstitialAd;
import com.octopus.ad.InterstitialAdListener;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomInterstitialAdapter;
import com.windmill.sdk.models.BidPrice;

import java.util.HashMap;
import java.util.Map;

public class OctpusAdsInterstitialAdapter extends WMCustomInterstitialAdapter {
    private InterstitialAd mInterstitialAd;

    @Override
    public void loadAd(Activity activity, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        try {
            // A missing serverExtra or a non-String placementId throws here and becomes a load
            // failure whose message carries the exception text.
            String slotId = (String) serverExtra.get("placementId");
            mInterstitialAd = new InterstitialAd(activity,slotId, new InterstitialAdListener() {
                @Override
                public void onAdClosed() {
                    callVideoAdClosed();
                }

                @Override
                public void onAdClicked() {
                    callVideoAdClick();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    callLoadFail(new WMAdapterError(i, "Octpus LoadError"));
                }

                @Override
                public void onAdShown() {
                    callVideoAdShow();
                }

                @Override
                public void onAdLoaded() {
                    // bidding type 1: report the price before loading succeeds
                    if (getBiddingType() == 1) {
                        // Reads the field assigned by the constructor call above. loadAd runs only
                        // after that assignment, so the field is set by the time the load
                        // completes.
                        callLoadBiddingSuccess(new BidPrice(mInterstitialAd.getPrice() + ""));

                    }
                    callLoadSuccess();
                }
            });
            mInterstitialAd.openAdInNativeBrowser(true);
            mInterstitialAd.loadAd();
        } catch (Exception err) {
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "catch Octpus interstitial error " + err.getMessage()));
        }
    }

    @Override
    public void showAd(Activity activity, HashMap<String, String> localExtra, Map<String, Object> serverExtra) {
        try {
            // A show request before load success, or while the SDK reports the ad as not loaded,
            // becomes a play error instead of a show.
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                mInterstitialAd.show(activity);
            } else {
                callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "Octpus error"));
            }
        } catch (Throwable throwable) {
            callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "catch Octpus INFO Error " + throwable.getMessage()));
        }

    }

    @Override
    public boolean isReady() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void destroyAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
    }

    @Override
    public void notifyBiddingResult(boolean isWin, String reason) {
        if (mInterstitialAd != null) {
            if (isWin) {
                // reason must parse as an integer; for example "200" gives 200. Non-numeric text
                // throws NumberFormatException to the caller. Loss notices send the fixed texts
                // "1002" and "OTHER".
                mInterstitialAd.sendWinNotice(Integer.valueOf(reason));
            } else {
                mInterstitialAd.sendLossNotice(Integer.valueOf(reason), "1002", "OTHER");
            }
        }
    }
}
