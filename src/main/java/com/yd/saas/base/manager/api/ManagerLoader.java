package com.yd.saas.base.manager.api;

import android.content.Context;

import com.yd.saas.base.base.AdapterAPI;
import com.yd.saas.base.cache.AdAdapterCache;
import com.yd.saas.common.util.feature.Optional;
import com.yd.saas.config.exception.YdError;

/**
 * The owner of a BaseLoader: binds its listener to each adapter and takes the failures.
 */
public interface ManagerLoader<T extends AdapterAPI> {
    T bindAdapter(T adapter);

    AdAdapterCache<T> getCaches();

    Optional<Context> getContextOpt();

    boolean isFailedCallBack();

    void onAdFailed(YdError error);

    void onLoadFailed(YdError error);
}
