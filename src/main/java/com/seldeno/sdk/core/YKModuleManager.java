/*
 * Keeps one static map from ad type keys to adapter classes. It is seeded with three built-in
 * entries and can be extended through addClassName, and getClassName returns the shared map
 * itself.
 */
package com.seldeno.sdk.core;

import android.util.SparseArray;

import com.seldeno.sdk.ads.adapters.YKBannerAdapter;
import com.seldeno.sdk.ads.adapters.YKInterstitialAdapter;
import com.seldeno.sdk.ads.adapters.YKSplashAdapter;
import com.seldeno.sdk.core.pi.IYeahkaModuleManager;

public class YKModuleManager implements IYeahkaModuleManager {
    /**
     * Static, so all instances share one map; appending an existing key replaces that key's class.
     */
    private static final SparseArray<Class<? extends YeahakAdAdapter>> ClassName = new SparseArray<>();

    static {
        ClassName.append(161, YKBannerAdapter.class);
        ClassName.append(163, YKSplashAdapter.class);
        ClassName.append(166, YKInterstitialAdapter.class);

    }

    @Override
    public void addClassName(int adType, Class<? extends YeahakAdAdapter> classToAdapter) {
        ClassName.append(adType, classToAdapter);
    }

    @Override
    public SparseArray<Class<? extends YeahakAdAdapter>> getClassName() {
        return ClassName;
    }
}
