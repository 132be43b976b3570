/*
 * Adds interstitial specifics to the builder-driven load. It supplies a cache shared by every
 * instance and a proxy that passes each adapter event to the builder's listener. Its ready and
 * show checks work on the currently valid adapter. show reports a failure through onAdFailed,
 * whose once-only flag comes from the base class.
 */
package com.yd.saas.base.manager.manager;

import android.app.Activity;

import com.yd.saas.base.adapter.AdViewInterstitialAdapter;
import com.yd.saas.base.cache.AdAdapterCache;
import com.yd.saas.base.interfaces.AdViewInterstitialListener;
import com.yd.saas.base.type.AdType;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.ydsdk.YdInterstitial;

/**
 * Loads an interstitial; the app shows the picked one when it is ready.
 */
public class InterstitialLoadManager extends BuilderLoadManager<YdInterstitial.Builder, AdViewInterstitialAdapter, AdViewInterstitialListener> {
    /**
     * Static, so adapters cached by one manager can be taken by any later interstitial manager;
     * created on the first getCaches call.
     */
    private static AdAdapterCache<AdViewInterstitialAdapter> cacheAdapters;

    public InterstitialLoadManager() {
        super(AdType.Interstitial);
    }

    @Override
    public AdAdapterCache<AdViewInterstitialAdapter> getCaches() {
        if (cacheAdapters == null) {
            cacheAdapters = new AdAdapterCache<>();
        }
        return cacheAdapters;
    }

    @Override
    protected AdViewInterstitialListener initProxyEventListener(YdInterstitial.Builder builder) {
        final AdViewInterstitialListener listener = builder.getInterstitialListener();
        // The builder's listener is read once here, and a null listener turns each callback into a
        // no-op.
        return new AdViewInterstitialListener() {
            @Override
            public void onAdReady() {
                if (listener != null) listener.onAdReady();
            }

            @Override
            public void onAdDisplay() {
                if (listener != null) listener.onAdDisplay();
            }

            @Override
            public void onAdClick(String url) {
                if (listener != null) listener.onAdClick(url);
            }

            @Override
            public void onAdClosed() {
                if (listener != null) listener.onAdClosed();
            }

            @Override
            public void onAdFailed(YdError error) {
                if (listener != null) listener.onAdFailed(error);
            }
        };
    }

    public boolean isReady() {
        // False when nothing is loaded or when the loaded adapter is not ready yet.
        return getValidAdapter().map(AdViewInterstitialAdapter::isReady).orElse(false);
    }

    public void show(Activity activity) {
        AdViewInterstitialAdapter adapter = getValidAdapterOrNull();
        if (adapter == null) {
            // Goes through onAdFailed, so it reaches the listener only if no failure was reported
            // before and the manager is not destroyed.
            onAdFailed(YdError.create("interstitial is not loaded"));
            return;
        }
        adapter.show(activity);
    }
}
