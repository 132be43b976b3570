package com.yd.saas.ydsdk;

import android.app.Activity;

import com.yd.saas.base.adapter.AdViewInterstitialAdapter;
import com.yd.saas.config.exception.YdError;

/** A custom interstitial network for tests: a tagid starting with "fill" loads, others fail. */
public class TestInterstitialAdapter extends AdViewInterstitialAdapter {
    static Activity shownOn;

    @Override
    protected void handle(Activity activity) {
        if (getPosId().startsWith("fill")) {
            onLoadedEvent();
        } else {
            disposeError(YdError.create("no fill for " + getPosId()));
        }
    }

    @Override
    protected void showInterstitial(Activity activity) {
        shownOn = activity;
        onShowEvent();
    }
}
