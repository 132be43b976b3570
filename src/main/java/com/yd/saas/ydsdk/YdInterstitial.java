/*
 * An interstitial ad built through its Builder. The Builder holds the activity and the listener
 * and passes 0 to BaseBuilder. requestInterstitial starts the inherited request, and isReady and
 * show act through the inherited manager. While manager is null, isReady is false and show reports
 * a failure instead of showing.
 */
package com.yd.saas.ydsdk;

import android.app.Activity;

import com.yd.saas.base.annotation.API;
import com.yd.saas.base.base.BaseAPI;
import com.yd.saas.base.base.BaseBuilder;
import com.yd.saas.base.interfaces.AdViewInterstitialListener;
import com.yd.saas.base.manager.manager.InterstitialLoadManager;
import com.yd.saas.base.type.AdType;
import com.yd.saas.config.exception.YdError;

/**
 * An interstitial ad: request it, wait for onAdReady, then show it.
 */
@API(AdType.Interstitial)
public class YdInterstitial extends BaseAPI<YdInterstitial.Builder, InterstitialLoadManager> {

    private YdInterstitial(Builder builder) {
        super(builder);
    }

    public void requestInterstitial() {
        request();
    }

    public boolean isReady() {
        // False while there is no manager, so calling this before requesting never throws.
        return manager != null && manager.isReady();
    }

    public void show(Activity activity) {
        if (manager == null) {
            // The error goes through Builder.onAdFailed, so it reaches the listener only if one
            // was set; nothing is shown.
            builder.onAdFailed(YdError.create("requestInterstitial() was not called"));
            return;
        }
        manager.show(activity);
    }

    public static class Builder extends BaseBuilder<Builder> {
        private AdViewInterstitialListener interstitialListener;

        public Builder(Activity activity) {
            super(activity, 0);
        }

        public Builder setInterstitialListener(AdViewInterstitialListener interstitialListener) {
            this.interstitialListener = interstitialListener;
            return this;
        }

        public AdViewInterstitialListener getInterstitialListener() {
            return interstitialListener;
        }

        @Override
        public void onAdFailed(YdError error) {
            // With no listener set, the failure is dropped silently.
            if (interstitialListener != null) interstitialListener.onAdFailed(error);
        }

        public YdInterstitial build() {
            return new YdInterstitial(this);
        }
    }
}
