package com.yd.saas.base.adapter.manager;

import com.yd.saas.base.adapter.MixNativeAPI;
import com.yd.saas.base.type.AdType;
import com.yd.saas.config.utils.LogcatUtil;

/**
 * Makes the native handler of a network: the one registered for the adv_id, else the custom class
 * the source names.
 */
public class MixNativeAPIManager<T extends MixNativeAPI> {
    private final Class<T> mType;

    public MixNativeAPIManager(Class<T> type) {
        mType = type;
    }

    /** Null when no handler of this type exists for the source. */
    public T loadAdapter(int advId, String customClassName) {
        Object handler = AdType.MixNative.createAdapter(advId, customClassName);
        if (!mType.isInstance(handler)) {
            LogcatUtil.e("YdSDK-MixNative", "no native handler for adv_id " + advId);
            return null;
        }
        return mType.cast(handler);
    }
}
