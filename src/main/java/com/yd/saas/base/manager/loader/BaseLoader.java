/*
 * Runs the shared ad loading flow for one ad place key and one ManagerLoader. request stores the
 * key and fetches the place config. On success it starts SDK bidding when the place is a bidding
 * one, and it always starts the regular SDK requests, both through an AdViewManager it owns. Each
 * adapter is bound by the ManagerLoader, given the context and the AdViewManager as its event
 * target, then loaded on the UI thread; cached adapters pass through the same binding. Subclasses
 * turn a bid result into an adapter in handleSDKBidAd, and failures and context access are
 * delegated to the ManagerLoader.
 */
package com.yd.saas.base.manager.loader;

import android.content.Context;

import com.yd.saas.base.base.AdapterAPI;
import com.yd.saas.base.bidding.BiddingRequest;
import com.yd.saas.base.cache.AdAdapterCache;
import com.yd.saas.base.interfaces.PreloadDoneCallback;
import com.yd.saas.base.manager.api.AdapterGenerator;
import com.yd.saas.base.manager.api.LoadAPI;
import com.yd.saas.base.manager.api.ManagerInfoAPI;
import com.yd.saas.base.manager.api.ManagerLoader;
import com.yd.saas.base.rest.ConfigHelper;
import com.yd.saas.base.rest.ReportHelper;
import com.yd.saas.base.type.AdType;
import com.yd.saas.base.widget.AdInfo;
import com.yd.saas.common.listener.ApiSaaSListener;
import com.yd.saas.common.saas.bean.AdPlace;
import com.yd.saas.common.saas.bean.AdSource;
import com.yd.saas.common.util.feature.Optional;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.config.utils.DeviceUtil;
import com.yd.saas.config.utils.LogcatUtil;

public abstract class BaseLoader<T extends AdapterAPI> implements LoadAPI, ManagerInfoAPI, AdapterGenerator {

    protected ManagerLoader<T> mLoader;
    /**
     * Created in the constructor around this loader and never replaced.
     */
    private final AdViewManager manager;
    private long trafficStartTime;
    private String key;
    /**
     * Set by preload or by the first report, so reportFullAd sends a traffic time at most once.
     */
    private boolean isTrafficTimeReported = false;
    private AdPlace mAdPlace;

    @Override
    public void destroy() {
        manager.destroy();
    }

    @Override
    public AdInfo getAdInfo() {
        return getValidAdSource().map(advs ->
            AdInfo.create(advs.mAdv_id, advs.mTagid))
            .orElseGet(AdInfo::createEmpty);
    }

    public AdPlace getAdPlace() {
        return mAdPlace;
    }

    /**
     * Uses the valid source's price, falling back to its bid floor when the price is zero or
     * negative: price 0 with bidfloor 120 gives 120. It returns 0 when there is no valid adapter.
     */
    @Override
    public int getEcpm() {
        return getValidAdSource().map(it -> {
            int price = it.price;
            if (price <= 0) {
                price = it.bidfloor;
            }
            return price;
        }).orElse(0);
    }

    private Optional<AdSource> getValidAdSource() {
        return getValidAdapter().map(AdapterAPI::getAdSource);
    }

    /**
     * An exception from manager.getValidAdapter is printed and maps to an empty Optional.
     */
    public Optional<T> getValidAdapter() {
        return Optional.ofNullable(manager)
                .map(it -> {
                    try {
                        return (T) manager.getValidAdapter();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                });
    }

    public T getValidAdapterOrNull() {
        return getValidAdapter()
                .orElse(null);
    }

    @Override
    public boolean isFailedCallBack() {
        return mLoader.isFailedCallBack();
    }

    protected abstract void handleSDKBidAd(AdSource api, Object obj);

    public BaseLoader(ManagerLoader<T> loader) {
        mLoader = loader;
        manager = new AdViewManager(this);
    }

    /**
     * Posted to the UI thread. Exceptions during configuration or load are printed and dropped,
     * and a null configured adapter (no context) is not loaded.
     */
    protected void loadAdapter(final AdapterAPI adapter) {
        DeviceUtil.postUI(() -> {
            try {
                AdapterAPI newAdapter = handleAdapterConfig(adapter);
                if (newAdapter != null) {
                    newAdapter.load();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * The ManagerLoader binds first, then the context is set, then the AdViewManager becomes the
     * listener; each setter's return value replaces the adapter. Returns null when the context is
     * gone or any step throws.
     */
    private AdapterAPI handleAdapterConfig(AdapterAPI adapter) {
        Context context = mLoader.getContextOpt().orElseGet(() -> null);
        if (context == null) return null;
        try {
            adapter = mLoader.bindAdapter((T) adapter);
            // 绑定Context
            adapter = adapter.setContext(context);
            // 绑定事件监听，并返回自身
            adapter = adapter.setAdAdapter(manager);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return adapter;
    }

    protected void loadConfig(String key) {
        // The start time in nanoseconds goes to requestConfig and is later used by reportFullAd.
        trafficStartTime = System.nanoTime(); // 开始时间
        ConfigHelper.getInstance().requestConfig(key, new ApiSaaSListener() {
            @Override
            public void onFailed(String msg) {
                onLoadFailed(new YdError(msg));
                LogcatUtil.d("YdSDK", "requestConfig, error: " + msg);
            }

            @Override
            public void onSuccess(AdPlace adPlace) {
                mAdPlace = adPlace;
                // For bidding places the manager is told to expect a bid before bidding starts;
                // regular SDK requests run in both cases.
                if (adPlace.isBidding()) {
                    manager.hasSdkBid();
                    reqSdkBidAd(adPlace);
                }
                manager.requestSdkAd(adPlace);
            }
        }, trafficStartTime);
    }

    /**
     * 加载广告失败回调
     */
    @Override
    public void onAdFailed(YdError error) {
        mLoader.onAdFailed(error);
    }

    @Override
    public void onLoadFailed(YdError error) {
        mLoader.onLoadFailed(error);
    }

    /**
     * 拉取缓存广告
     */
    @Override
    public AdapterAPI popCacheAdapter(String key, long outTime) {
        // Returns null without a context, without a cached ad within outTime, or when binding
        // fails; the cache is cleared only on an adapter that is returned.
        AdapterAPI cacheApi = mLoader.getContextOpt().map(context -> {
            AdapterAPI cacheAd = mLoader.getCaches().getCacheAd(key, outTime);
            if (cacheAd == null) return null;
            cacheAd = handleAdapterConfig(cacheAd);
            if (cacheAd == null) return null;
            // 清除缓存
            cacheAd.clearCache();
            return cacheAd;

        }).orElse(null);
        return cacheApi;
    }

    @Override
    public void preload(final AdPlace adPlace, PreloadDoneCallback callback) {
        if (adPlace == null || callback == null) {
            return;
        }
        // Marking the time as reported here stops reportFullAd from sending a traffic time after a
        // preload.
        isTrafficTimeReported = true;
        manager.preloadSdkAd(adPlace, callback);
    }

    @Override
    public void pushCacheAdapter(AdapterAPI adapter) {
        try {
            // The cache key is the source's place id. Exceptions, such as one from a missing
            // source, are printed and the adapter is not cached.
            String key = adapter.getAdSource().place_id;
            ((AdAdapterCache) mLoader.getCaches()).addCacheAd(key, adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reportFullAd(AdSource source) {
        if (!isTrafficTimeReported) {
            // Converts nanoseconds to milliseconds by integer division: 2,500,000,000 ns gives
            // 2500 ms.
            long cost = System.nanoTime() - trafficStartTime;
            long cost1 = cost / 1000000;
            ReportHelper.getInstance().reportFullAd(source, cost1);
            this.isTrafficTimeReported = true;
        }
    }

    @Override
    public void reqSdkBidAd(AdPlace adPlace) {
        mLoader.getContextOpt()
                .ifPresent(context -> {
                    // Uses the key stored by request, so request must run first; without a context
                    // no bidding is started.
                    new BiddingRequest(key, context, new BiddingRequest.BiddingLoadEvent() {
                        @Override
                        public void onFailed(YdError error) {
                            manager.onSDKBidFailed(error);
                        }

                        // Schedules message 6 on the manager, delayed by the place's api_timeout.
                        @Override
                        public void onStart() {
                            // 竞价超时消息
                            manager.sendMessageDelayed(6, adPlace.api_timeout);
                        }

                        @Override
                        public void onSucc(AdSource api, Object o) {
                            handleSDKBidAd(api, o);
                        }
                    })
                            .reqSdkBidAd(AdType.getType(getClass()), adPlace);
                });
    }

    @Override
    public void request(String key) {
        // Stored before loadConfig so that reqSdkBidAd, which runs after the config arrives, sees
        // the key.
        this.key = key;
        manager.setKey(key);
        loadConfig(key);
    }

    public void selectBottomAd() {
        manager.selectBottomAdapter();
    }
}
