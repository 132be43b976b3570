/*
 * Maps channel codes to adapter classes: 143 to splash, 141 to banner and 146 to interstitial. The
 * map is static and shared by every instance, so classes added through addClassName show up in
 * every getClassName result, and appending a code that already exists replaces its class.
 */
package com.seldeno.sdk.channel.ykcsj;

import android.util.SparseArray;

import com.seldeno.sdk.core.YeahakAdAdapter;
import com.seldeno.sdk.core.pi.IYeahkaModuleManager;

public class CSJModuleManager implements IYeahkaModuleManager {
    private static final SparseArray<Class<? extends YeahakAdAdapter>> ClassName;
    static {
        ClassName = new SparseArray<>();
        ClassName.append(143, CSJSplashAdapter.class);
        ClassName.append(141, CSJBannerAdapter.class);
        ClassName.append(146, CSJInterstitialAdapter.class);
    }

    @Override
    public void addClassName(int channelType, Class<? extends YeahakAdAdapter> classType) {
        ClassName.append(channelType, classType);
    }

    @Override
    public SparseArray<Class<? extends YeahakAdAdapter>> getClassName() {
        return ClassName;
    }
}
