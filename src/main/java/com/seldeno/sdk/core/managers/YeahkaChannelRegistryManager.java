/*
 * Discovers ad adapter classes at startup and keeps two lookups keyed by integer ad id: one for
 * adapter classes and one for adapter instances. The first getInstance call runs the constructor.
 * The constructor reads every config value matched by the keyword "AdChannel_" and instantiates
 * each value as an IYeahkaModuleManager. It then asks each manager for a SparseArray of adapter
 * classes, instantiates each class and calls its load with this registry. registerAdapter and
 * registerClass fill the lookups, and adapterForAdType and adapterClassForAdType read them. An id
 * that was never registered yields null.
 */
package com.seldeno.sdk.core.managers;

import android.content.Context;
import android.util.SparseArray;

import androidx.annotation.Keep;

import com.seldeno.sdk.core.YeahakAdAdapter;
import com.seldeno.sdk.core.pi.IYeahkaModuleManager;
import com.seldeno.sdk.core.ykutil.YKAggUtil;
import com.seldeno.sdk.core.ykutil.YeahkaLogUtil;

import java.lang.ref.SoftReference;

@Keep
public class YeahkaChannelRegistryManager {


    /**
     * Filled only through registerClass and read by adapterClassForAdType; a second registration
     * for the same id replaces the first.
     */
    private SparseArray<Class<? extends YeahakAdAdapter>> sparseArray = new SparseArray<>();

    private SparseArray<YeahakAdAdapter> adapterSparseArray = new SparseArray<>();

    /**
     * Read only by loadAdapters during construction; if the referent has already been cleared,
     * nothing is loaded and both lookups stay empty.
     */
    private SoftReference<Context> contextSoftReference;

    private static volatile YeahkaChannelRegistryManager mInstance = null;

    private YeahkaChannelRegistryManager(Context context) {
        contextSoftReference = new SoftReference<>(context);
        loadAdapters();
    }

    /**
     * Double-checked lazy creation: the context from the first call is the one used for loading,
     * and later calls ignore their argument and return the same instance.
     */
    public static YeahkaChannelRegistryManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (YeahkaChannelRegistryManager.class) {
                if (mInstance == null) {
                    mInstance = new YeahkaChannelRegistryManager(context);
                }
            }
        }
        return mInstance;
    }

    private void loadAdapters() {
        Context context = contextSoftReference.get();
        if (context == null) {
            return;
        }
        // The application context is used for the config lookup. Each matched value is treated as
        // a fully qualified class name, and a name that fails to load gives an empty array, so the
        // inner loop runs zero times for it.
        for (String s : YKAggUtil.getConfigValueByKeyWords(context.getApplicationContext(), "AdChannel_")) {
            SparseArray<Class<? extends YeahakAdAdapter>> valueSparseArray = loadModuleManager(s);
            for (int i = 0; i < valueSparseArray.size(); i++) {
                loadWithClass(valueSparseArray.valueAt(i));
            }
        }
    }

    /**
     * Returns an empty array instead of throwing when the class is missing, inaccessible or has no
     * usable no-argument constructor, logging the message and the class name.
     */
    private SparseArray<Class<? extends YeahakAdAdapter>> loadModuleManager(String moduleManagerName) {
        SparseArray<Class<? extends YeahakAdAdapter>> response = new SparseArray<>();
        try {
            IYeahkaModuleManager moduleManager = (IYeahkaModuleManager) Class.forName(moduleManagerName).newInstance();
            response = moduleManager.getClassName();
        } catch (ClassNotFoundException e) {
            YeahkaLogUtil.e("loadModuleManager :  " + e.getMessage() + "\t" + moduleManagerName);
        } catch (IllegalAccessException e) {
            YeahkaLogUtil.e("loadModuleManager :  " + e.getMessage() + "\t" + moduleManagerName);
        } catch (InstantiationException e) {
            YeahkaLogUtil.e("loadModuleManager :  " + e.getMessage() + "\t" + moduleManagerName);
        }
        return response;
    }

    /**
     * Requires a public no-argument constructor; on failure, only a log line is written and that
     * adapter is skipped.
     */
    private void loadWithClass(Class className) {
        try {
            YeahakAdAdapter adapter = (YeahakAdAdapter) className.newInstance();
            // The adapter is handed this registry. The instance is not stored here, so it only
            // reaches a lookup if it is registered through the registry it receives.
            adapter.load(this);
        } catch (IllegalAccessException e) {
            YeahkaLogUtil.e("loadWithClass :  " + e.getMessage() + "\t" + className.getCanonicalName());
        } catch (InstantiationException e) {
            YeahkaLogUtil.e("loadWithClass :  " + e.getMessage() + "\t" + className.getCanonicalName());
        }
    }


    private void loadWithName(String className) {
        try {
            YeahakAdAdapter adapter = (YeahakAdAdapter) Class.forName(className).newInstance();
            adapter.load(this);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns null for an id with no registered class; the Integer is unboxed, so passing null
     * throws a NullPointerException.
     */
    public Class<? extends YeahakAdAdapter> adapterClassForAdType(Integer yeahkaAdId) {
        return sparseArray.get(yeahkaAdId);
    }


    public YeahakAdAdapter adapterForAdType(Integer yeahkaAdId) {
        return adapterSparseArray.get(yeahkaAdId);
    }


    /**
     * A later registration for the same id replaces the earlier adapter instance.
     */
    public void registerAdapter(Integer yeahkaAdId, YeahakAdAdapter yeahakAdAdapter) {
        adapterSparseArray.put(yeahkaAdId, yeahakAdAdapter);
    }

    public void registerClass(Integer yeahkaAdId, Class<? extends YeahakAdAdapter> yeahakAdAdapterClass) {
        sparseArray.put(yeahkaAdId, yeahakAdAdapterClass);
    }
}
