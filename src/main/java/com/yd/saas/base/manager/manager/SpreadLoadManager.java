/*
 * Adds splash specifics to the builder-driven load. It supplies a cache shared by every instance
 * and a proxy that is both the splash event listener and the load listener. A loaded ad goes first
 * to the app's load listener, then to the builder's container, and otherwise fails. Every other
 * event goes to the builder's spread listener and is dropped when that listener is null.
 */
package com.yd.saas.base.manager.manager;

import android.view.ViewGroup;

import com.yd.saas.base.adapter.AdViewSpreadAdapter;
import com.yd.saas.base.cache.AdAdapterCache;
import com.yd.saas.base.interfaces.AdViewSpreadListener;
import com.yd.saas.base.interfaces.SpreadLoadListener;
import com.yd.saas.base.type.AdType;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.ydsdk.YdSpread;

/**
 * Loads a splash. The picked ad goes to the app's SpreadLoadListener, or, without one, straight
 * into the builder's container.
 */
public class SpreadLoadManager extends BuilderLoadManager<YdSpread.Builder, AdViewSpreadAdapter, AdViewSpreadListener> {
    /**
     * Static, shared by all splash managers, and created on the first getCaches call.
     */
    private static AdAdapterCache<AdViewSpreadAdapter> cacheAdapters;

    public SpreadLoadManager() {
        super(AdType.Spread);
    }

    @Override
    public AdAdapterCache<AdViewSpreadAdapter> getCaches() {
        if (cacheAdapters == null) {
            cacheAdapters = new AdAdapterCache<>();
        }
        return cacheAdapters;
    }

    /**
     * Joins both interfaces into one type, so the single proxy object can be used as either
     * listener.
     */
    private interface Proxy extends AdViewSpreadListener, SpreadLoadListener {
    }

    @Override
    protected AdViewSpreadListener initProxyEventListener(YdSpread.Builder builder) {
        final AdViewSpreadListener listener = builder.getSpreadListener();
        final SpreadLoadListener loadListener = builder.getSpreadLoadListener();
        final ViewGroup container = builder.getContainer();
        return new Proxy() {
            @Override
            public void onADLoaded(SpreadAd spreadAd) {
                if (loadListener != null) {
                    loadListener.onADLoaded(spreadAd);
                } else if (container != null) {
                    spreadAd.show(container);
                } else {
                    // Inside the proxy this is the proxy's own onAdFailed below, so the error goes
                    // straight to the spread listener rather than through the manager's
                    // onAdFailed.
                    onAdFailed(YdError.create("spread has neither a load listener nor a container"));
                }
            }

            @Override
            public void onAdDisplay() {
                if (listener != null) listener.onAdDisplay();
            }

            @Override
            public void onAdClose() {
                if (listener != null) listener.onAdClose();
            }

            @Override
            public void onAdClick(String url) {
                if (listener != null) listener.onAdClick(url);
            }

            @Override
            public void onAdFailed(YdError error) {
                if (listener != null) listener.onAdFailed(error);
            }
        };
    }
}
