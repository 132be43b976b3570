/*
 * Links an interstitial network to AdViewInterstitialListener. showAd, called on the picked
 * adapter, only sets isReady and fires onAdReady. The app then calls show(activity), which uses up
 * that flag and lets the subclass put the ad up through showInterstitial. Show, click, close and
 * failure events reach the listener when one is set.
 */
package com.yd.saas.base.adapter;

import android.app.Activity;

import com.yd.saas.base.adapter.base.BaseAdAdapter;
import com.yd.saas.base.interfaces.AdViewInterstitialListener;
import com.yd.saas.base.manager.manager.BuilderLoadManager;
import com.yd.saas.config.exception.YdError;

/**
 * Base of the interstitial adapters: ready once the waterfall picks it, shown on the app's call.
 */
public abstract class AdViewInterstitialAdapter extends BaseAdAdapter<AdViewInterstitialListener>
        implements BuilderLoadManager.ListenerBindable<AdViewInterstitialListener> {
    private AdViewInterstitialListener mListener;
    private boolean isReady = false;

    @Override
    public void setAdViewListener(AdViewInterstitialListener listener) {
        mListener = listener;
    }

    @Override
    public String getKey() {
        return getAdSource().place_id;
    }

    protected abstract void showInterstitial(Activity activity);

    @Override
    public void showAd() {
        super.showAd();
        isReady = true;
        if (mListener != null) mListener.onAdReady();
    }

    public boolean isReady() {
        return isReady;
    }

    /** Shows the picked ad once. */
    public void show(Activity activity) {
        // Without an earlier showAd, or on a second call, the listener gets onAdFailed and nothing
        // is shown.
        if (!isReady) {
            onAdFailed(YdError.create("interstitial is not ready"));
            return;
        }
        // The flag is cleared before showing, so a repeat call fails instead of showing twice.
        isReady = false;
        showInterstitial(activity);
    }

    @Override
    public void onShowEvent() {
        super.onShowEvent();
        if (mListener != null) mListener.onAdDisplay();
    }

    @Override
    public void onClickedEvent() {
        super.onClickedEvent();
        if (mListener != null) mListener.onAdClick("");
    }

    protected void onClosedEvent() {
        if (mListener != null) mListener.onAdClosed();
    }

    @Override
    public void onAdFailed(YdError error) {
        if (mListener != null) mListener.onAdFailed(error);
    }
}
