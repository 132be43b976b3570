package com.seldeno.sdk.core.pi;

import android.util.SparseArray;

import com.seldeno.sdk.core.YeahakAdAdapter;

/**
 * A channel module named by an "AdChannel_" meta-data value: its adapter classes by ad type.
 */
public interface IYeahkaModuleManager {
    void addClassName(int adType, Class<? extends YeahakAdAdapter> adapterClass);

    SparseArray<Class<? extends YeahakAdAdapter>> getClassName();
}
