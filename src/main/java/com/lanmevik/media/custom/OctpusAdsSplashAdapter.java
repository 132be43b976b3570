/*
 * Adapts an Octopus SplashAd to the WindMill custom splash interface. loadAd checks the activity,
 * builds the SplashAd with this object as its listener, and registers a lifecycle callback that
 * destroys the ad when an activity with the same component name as mActivity is destroyed. The
 * SplashAdListener callbacks (load, fail, show, click, close) are forwarded to the matching
 * WindMill call* methods. showAd and isReady both rely on mSplashAd having been created by loadAd
 * first. Bidding results are passed back to the SplashAd as win or loss notices.
 */
package com.lanmevik.media.custom;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import com.octopus.ad.SplashAd;
import com.octopus.ad.SplashAdListener;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomSplashAdapter;
import com.windmill.sdk.models.BidPrice;

import java.util.Map;

public class OctpusAdsSplashAdapter extends WMCustomSplashAdapter implements SplashAdListener {


    /**
     * Simple class name, so log lines are tagged with the adapter's own class.
     */
    private String TAG = getClass().getSimpleName();

    /**
     * Last activity passed to loadAd; the destroy callback compares component names against it.
     */
    private Activity mActivity;
    /**
     * Created in loadAd and shared by showAd, isReady, the listener callbacks and the bidding
     * notices; it stays null until a load gets past the activity check.
     */
    private SplashAd mSplashAd;


    @Override
    public void loadAd(final Activity activity, final ViewGroup container, Map<String, Object> localExtras, Map<String, Object> serverExtras) {
        try {
            if (activity == null) {
                // A null activity fails the load at once, before any callback is registered or ad
                // object is built.
                callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "activity is null"));
                return;
            }
            mActivity = activity;
            // Releases the ad with its activity, because destroyAd does nothing. The callback
            // unregisters itself after the first match, so it runs the cleanup once.
            activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    if (activity.getComponentName().equals(mActivity.getComponentName())) {
                        if (mSplashAd != null) {
                            mSplashAd.destroy();
                        }
                        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                    }
                }
            });

            // The placement id comes from serverExtras under "placementId". A non-String value
            // makes the cast throw, and the catch below turns that into a load failure.
            String placement = (String) serverExtras.get("placementId");
            Log.e(TAG, "loadAd: " + placement);
            // Passing this as the listener routes the SDK's load, show, click and close events to
            // the overrides below.
            mSplashAd = new SplashAd(activity, placement, container, this);

            mSplashAd.openAdInNativeBrowser(true);

        } catch (Throwable error) {

            // Catches Throwable, not just Exception, so any failure while setting up is reported
            // as a load failure instead of escaping.
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), error.getMessage()));

        }
    }

    @Override
    public void showAd(Activity activity, ViewGroup container, Map<String, Object> localExtras) {
        try {

            // A show error is reported if the ad has not loaded yet.
            if (mSplashAd.isLoaded()) {
                // If loadAd never created the ad, mSplashAd is null here; the resulting
                // NullPointerException is caught below and reported as a show error.
                mSplashAd.showAd();
            } else {
                callSplashAdShowError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "ad not loaded"));
            }

        } catch (Exception e) {

            callSplashAdShowError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), e.getMessage()));

        }
    }


    /**
     * Nothing is released here; cleanup happens in the lifecycle callback registered in loadAd.
     */
    @Override
    public void destroyAd() {

    }

    @Override
    public boolean isReady() {
        return mSplashAd != null && mSplashAd.isLoaded();
    }


    @Override
    public void onAdLoaded() {
        if (getBiddingType() == 1) {
            // In bidding mode the price is turned into a string by concatenating an empty string,
            // so a price of 150 becomes "150". It is reported before callLoadSuccess, so the bid
            // comes before the load success.
            callLoadBiddingSuccess(new BidPrice(mSplashAd.getPrice() + ""));
        }
        callLoadSuccess();
    }

    @Override
    public void onAdTick(long l) {

    }

    @Override
    public void onAdShown() {
        callSplashAdShow();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // The SDK's integer error code is passed on unchanged as the WindMill error code.
        callLoadFail(new WMAdapterError(i, "Octpus error"));
    }

    @Override
    public void onAdClosed() {
        callSplashAdClosed();
    }

    @Override
    public void onAdClicked() {
        callSplashAdClick();
    }

    @Override
    public void notifyBiddingResult(boolean isWin, String highestLossPrice) {
        if (mSplashAd != null) {
            if (isWin) {
                // highestLossPrice must hold an integer in decimal form; any other text makes
                // Integer.valueOf throw NumberFormatException, and nothing here catches it.
                mSplashAd.sendWinNotice(Integer.valueOf(highestLossPrice));
            } else {
                // Loss notices carry the same parsed price plus two fixed string arguments.
                mSplashAd.sendLossNotice(Integer.valueOf(highestLossPrice), "1002", "OTHER");
            }
        }
    }
}
