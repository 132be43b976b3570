/*
 * Setters return an AdapterAPI so calls can chain before load. The cache calls set, test and clear
 * a cached state, and destroy releases the adapter.
 */
package com.yd.saas.base.base;

import android.content.Context;

import com.yd.saas.base.manager.loader.AdViewManager;
import com.yd.saas.common.saas.bean.AdSource;

/**
 * One network's adapter as the waterfall drives it.
 */
public interface AdapterAPI {
    AdapterAPI setAdAdapter(AdViewManager adViewManager);

    AdapterAPI setAdSource(AdSource adSource);

    AdapterAPI setContext(Context context);

    AdSource getAdSource();

    void load();

    void showAd();

    boolean isCache();

    void setCache();

    void clearCache();

    void destroy();
}
