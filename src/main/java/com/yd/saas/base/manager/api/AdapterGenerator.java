package com.yd.saas.base.manager.api;

import com.yd.saas.base.base.AdapterAPI;
import com.yd.saas.common.saas.bean.AdSource;
import com.yd.saas.config.exception.YdError;

/**
 * What the waterfall asks of its loader: an adapter per source, the cache and the outcome.
 */
public interface AdapterGenerator {
    void requestAd(AdSource adSource);

    void onLoadFailed(YdError error);

    AdapterAPI popCacheAdapter(String key, long outTime);

    void pushCacheAdapter(AdapterAPI adapter);

    boolean isFailedCallBack();

    void reportFullAd(AdSource source);
}
