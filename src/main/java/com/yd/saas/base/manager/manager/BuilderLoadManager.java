package com.yd.saas.base.manager.manager;

import android.content.Context;

import com.yd.saas.base.base.AdapterAPI;
import com.yd.saas.base.base.BaseBuilder;
import com.yd.saas.base.interfaces.AdViewListener;
import com.yd.saas.base.interfaces.PreloadDoneCallback;
import com.yd.saas.base.manager.api.ManagerLoader;
import com.yd.saas.base.manager.loader.BaseLoader;
import com.yd.saas.base.type.AdType;
import com.yd.saas.base.widget.AdInfo;
import com.yd.saas.common.saas.bean.AdPlace;
import com.yd.saas.common.saas.bean.AdSource;
import com.yd.saas.common.util.feature.Optional;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.config.utils.LogcatUtil;

import java.lang.ref.WeakReference;

/**
 * Runs one builder-driven load (splash, interstitial, reward video): it owns a BaseLoader whose
 * sources become the adapters registered for this ad type, and it hands every adapter the
 * builder's listener through the proxy the subclass makes.
 *
 * @param <B> the builder
 * @param <A> the adapter type this ad type loads
 * @param <L> the listener the adapters report to
 */
public abstract class BuilderLoadManager<B extends BaseBuilder<?>, A extends AdapterAPI, L extends AdViewListener> implements ManagerLoader<A> {

    /** An adapter that reports to the load's listener. */
    public interface ListenerBindable<L> {
        void setAdViewListener(L listener);
    }

    private final AdType mAdType;
    private BaseLoader<A> mLoader;
    private WeakReference<Context> mContextRef = new WeakReference<>(null);
    private L mProxyListener;
    private boolean isDestroy = false;
    private boolean isFailedCallBack = false;

    protected BuilderLoadManager(AdType adType) {
        mAdType = adType;
    }

    protected abstract L initProxyEventListener(B builder);

    private BaseLoader<A> createLoader() {
        return new BaseLoader<A>(this) {
            @Override
            protected void handleSDKBidAd(AdSource adSource, Object obj) {
                // A bidder that is already an adapter of this type loads the won source itself.
                if (obj instanceof AdapterAPI) {
                    loadAdapter(((AdapterAPI) obj).setAdSource(adSource));
                } else {
                    requestAd(adSource);
                }
            }

            @Override
            public void requestAd(AdSource adSource) {
                Object adapter = mAdType.createAdapter(adSource.adv_id, adSource.customClassName);
                if (!(adapter instanceof AdapterAPI)) {
                    LogcatUtil.e("YdSDK-Manager", "no " + mAdType + " adapter for adv_id " + adSource.adv_id);
                    return;
                }
                loadAdapter(((AdapterAPI) adapter).setAdSource(adSource));
            }
        };
    }

    public void request(B builder) {
        mContextRef = new WeakReference<>(builder.getContext());
        mProxyListener = initProxyEventListener(builder);
        mLoader = createLoader();
        mLoader.request(builder.getKey());
    }

    /** Loads a configured place ahead of time, into the cache. */
    public void preload(Context context, AdPlace adPlace, PreloadDoneCallback callback) {
        mContextRef = new WeakReference<>(context);
        mLoader = createLoader();
        mLoader.preload(adPlace, callback);
    }

    @Override
    @SuppressWarnings("unchecked")
    public A bindAdapter(A adapter) {
        if (adapter instanceof ListenerBindable && mProxyListener != null) {
            ((ListenerBindable<L>) adapter).setAdViewListener(mProxyListener);
        }
        return adapter;
    }

    @Override
    public Optional<Context> getContextOpt() {
        return Optional.ofNullable(mContextRef.get());
    }

    public AdPlace getAdPlace() {
        return mLoader == null ? null : mLoader.getAdPlace();
    }

    public Optional<A> getValidAdapter() {
        return mLoader == null ? Optional.ofNullable(null) : mLoader.getValidAdapter();
    }

    public A getValidAdapterOrNull() {
        return mLoader == null ? null : mLoader.getValidAdapterOrNull();
    }

    public AdInfo getAdInfo() {
        return mLoader == null ? AdInfo.createEmpty() : mLoader.getAdInfo();
    }

    public int getEcpm() {
        return mLoader == null ? 0 : mLoader.getEcpm();
    }

    public void selectBottomAd() {
        if (mLoader != null) mLoader.selectBottomAd();
    }

    public boolean isDestroy() {
        return isDestroy;
    }

    public void destroy() {
        isDestroy = true;
        if (mLoader != null) mLoader.destroy();
        mProxyListener = null;
    }

    @Override
    public boolean isFailedCallBack() {
        return isFailedCallBack;
    }

    /** The load failed: told once, to the builder's listener. */
    @Override
    public void onAdFailed(YdError error) {
        if (isFailedCallBack || isDestroy) return;
        isFailedCallBack = true;
        if (mProxyListener != null) mProxyListener.onAdFailed(error);
    }

    @Override
    public void onLoadFailed(YdError error) {
        onAdFailed(error);
    }
}
