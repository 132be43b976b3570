/*
 * Contract of a network's native-ad handler, which MixNativeAPIManager creates by type. Chained
 * setters supply ids, params, source, context and listener, then load(activity) requests the ad.
 */
package com.yd.saas.base.adapter;

import android.app.Activity;
import android.content.Context;

import com.yd.saas.api.AdParams;
import com.yd.saas.api.mixNative.NativeLoadListener;
import com.yd.saas.common.saas.bean.AdSource;

public interface MixNativeAPI {
    MixNativeAPI setAdId(String appId, String tagId);

    MixNativeAPI setAdParams(AdParams adParams);

    MixNativeAPI setAdSource(AdSource adSource);

    MixNativeAPI setContext(Context context);

    MixNativeAPI setLoadListener(NativeLoadListener listener);

    void load(Activity activity);

    void setCache();

    void clearCache();

    void destroy();
}
