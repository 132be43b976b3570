/*
 * Loads mixed native ads for one set of parameters and hands each loaded ad to the caller's
 * NativeLoadListener. The manager plugs into BaseLoader as its ManagerLoader and supplies the
 * context, the cache, adapter binding and failure handling. An anonymous BaseLoader subclass turns
 * each ad source into a handler wrapped in an adapter. Handlers come either from a bidding result
 * or from the shared MixNativeAPIManager, keyed by advertiser id and custom class name. The first
 * failure reaches the listener, and the listener is then dropped.
 */
package com.yd.saas.base.manager;

import android.content.Context;

import com.yd.saas.api.AdParams;
import com.yd.saas.api.mixNative.MixNativeAdManager;
import com.yd.saas.api.mixNative.NativeLoadListener;
import com.yd.saas.base.adapter.AdViewMixNativeAdapter;
import com.yd.saas.base.adapter.MixNativeAPI;
import com.yd.saas.base.adapter.MixNativeHandler;
import com.yd.saas.base.adapter.manager.MixNativeAPIManager;
import com.yd.saas.base.cache.AdAdapterCache;
import com.yd.saas.base.manager.api.ManagerLoader;
import com.yd.saas.base.manager.loader.BaseLoader;
import com.yd.saas.common.saas.bean.AdSource;
import com.yd.saas.common.util.feature.Optional;
import com.yd.saas.config.exception.YdError;

import java.lang.ref.WeakReference;

public class MixNativeManager implements MixNativeAdManager, ManagerLoader<AdViewMixNativeAdapter> {
    private static AdAdapterCache<AdViewMixNativeAdapter> cacheAdapters;
    private final AdParams mParams;
    private final BaseLoader<AdViewMixNativeAdapter> mLoader;
    /**
     * Static and shared by all instances; it resolves MixNativeHandler-based implementations from
     * an advertiser id and custom class name.
     */
    private static final MixNativeAPIManager<? extends MixNativeAPI> mMixNativeManager = new MixNativeAPIManager<>(MixNativeHandler.class);
    /**
     * Held weakly so the manager does not keep the context alive; once it is collected
     * getContextOpt is empty and no adapter is loaded.
     */
    private final WeakReference<Context> mContextRef;
    private NativeLoadListener mLoadListener;
    private boolean isFailedCallBack = false;

    public MixNativeManager(Context context, AdParams params, NativeLoadListener listener) {
        mParams = params;
        mContextRef = new WeakReference<>(context);
        mLoadListener = listener;
        mLoader = new BaseLoader<AdViewMixNativeAdapter>(this) {

            private void loadAdapter(final MixNativeAPI handler, AdSource adSource) {
                if (handler == null || adSource == null) {
                    return;
                }

                // Nothing is loaded without a context. The handler gets the application context,
                // while the adapter gets the context as passed in.
                mLoader.getContextOpt().ifPresent(context -> {
                    handler.setContext(context.getApplicationContext());
                    handler.setAdSource(adSource);
                    handler.setAdParams(mParams);
                    AdViewMixNativeAdapter adapter = new AdViewMixNativeAdapter(handler);
                    adapter.setKey(mParams.getKey());
                    adapter.setContext(context);
                    adapter.setAdSource(adSource);
                    loadAdapter(adapter);
                });
            }
            @Override
            protected void handleSDKBidAd(AdSource adSource, Object obj) {
                // A bid result that is not a MixNativeHandler falls back to the normal request
                // path for the same source.
                if (obj instanceof MixNativeHandler) {
                    loadAdapter((MixNativeAPI) obj, adSource);
                } else {
                    requestAd(adSource);
                }
            }

            @Override
            public void requestAd(AdSource adSource) {
                int advID = adSource.adv_id;
                String customClassName = adSource.customClassName;
                // A null instance makes loadAdapter return without loading anything.
                MixNativeAPI instance = mMixNativeManager.loadAdapter(advID, customClassName);
                loadAdapter(instance, adSource);
            }
        };
    }

    @Override
    public AdViewMixNativeAdapter bindAdapter(AdViewMixNativeAdapter adapter) {
        // The listener field is read when the ad arrives, so once a failure has nulled it, later
        // loaded ads are dropped silently.
        return adapter.setLoadListener(nativeAd -> {
            NativeLoadListener listener = mLoadListener;
            if (listener != null) {
                listener.onNativeAdLoaded(nativeAd);
            }
        });
    }

    @Override
    public AdAdapterCache<AdViewMixNativeAdapter> getCaches() {
        if (cacheAdapters == null) {
            cacheAdapters = new AdAdapterCache<>();
        }
        return cacheAdapters;
    }

    @Override
    public Optional<Context> getContextOpt() {
        return Optional.ofNullable(mContextRef.get());
    }

    @Override
    public boolean isFailedCallBack() {
        return isFailedCallBack;
    }

    @Override
    public void load() {
        mLoader.request(mParams.getKey());
    }

    @Override
    public void onAdFailed(YdError error) {
        // Guarded so that repeated failures from several sources reach the listener only once.
        if (isFailedCallBack) {
            return;
        }

        isFailedCallBack = true;
        if (mLoadListener != null) {
            mLoadListener.onAdFailed(error);
        }
        mLoadListener = null;
    }

    @Override
    public void onLoadFailed(YdError error) {
        // Load failures share the same once-only reporting path.
        onAdFailed(error);
    }
}
