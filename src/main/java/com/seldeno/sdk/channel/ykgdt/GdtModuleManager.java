/*
 * Keeps one static registry, shared by all instances, that maps integer ad type codes to adapter
 * classes, starting with the banner, splash and interstitial adapters under 151, 153 and 156.
 */
package com.seldeno.sdk.channel.ykgdt;

import android.util.SparseArray;

import com.seldeno.sdk.core.YeahakAdAdapter;
import com.seldeno.sdk.core.pi.IYeahkaModuleManager;

public class GdtModuleManager implements IYeahkaModuleManager {

    private static final SparseArray<Class<? extends YeahakAdAdapter>> ClassName = new SparseArray<>();

    static {
        ClassName.append(151, GdtBannerAdapter.class);
        ClassName.append(153, GdtSplashAdapter.class);
        ClassName.append(156, GdtInterstitialAdapter.class);

    }

    @Override
    public void addClassName(int type, Class<? extends YeahakAdAdapter> classz) {
        // SparseArray.append replaces the class for a key that already exists, and the registry is
        // static, so every manager instance sees the change.
        GdtModuleManager.ClassName.append(type, classz);
    }

    @Override
    public SparseArray<Class<? extends YeahakAdAdapter>> getClassName() {
        return GdtModuleManager.ClassName;
    }

}
