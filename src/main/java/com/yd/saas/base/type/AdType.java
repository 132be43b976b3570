package com.yd.saas.base.type;

import com.yd.saas.base.annotation.Advertiser;
import com.yd.saas.base.manager.AdViewVideoManager;
import com.yd.saas.base.manager.MixNativeManager;
import com.yd.saas.base.manager.manager.BuilderLoadManager;
import com.yd.saas.base.manager.manager.InterstitialLoadManager;
import com.yd.saas.base.manager.manager.SpreadLoadManager;
import com.yd.saas.common.util.feature.Supplier;
import com.yd.saas.config.utils.LogcatUtil;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad types, each with its manager and the adapter registry: the classes, each marked with
 * the adv_id it serves (@Advertiser), that load an ad of this type for one network.
 */
public enum AdType {
    Spread(SpreadLoadManager::new, SpreadLoadManager.class, "com.yd.saas.s2s.S2SSpreadAdapter"),
    Interstitial(InterstitialLoadManager::new, InterstitialLoadManager.class, "com.yd.saas.s2s.S2SInterstitialAdapter"),
    RewardVideo(AdViewVideoManager::new, AdViewVideoManager.class, "com.yd.saas.s2s.S2SRewardVideoAdapter"),
    Native(null, null, "com.yd.saas.s2s.S2SNativeAdapter"),
    Template(null, null, "com.yd.saas.s2s.S2STemplateAdapter"),
    MixNative(null, MixNativeManager.class, "com.yd.saas.s2s.mixNative.S2SMixNativeHandler");

    private final Supplier<BuilderLoadManager<?, ?, ?>> managerFactory;
    private final Class<?> managerClass;
    private final String[] adapterClassNames;
    private Map<Integer, Class<?>> adapters;

    AdType(Supplier<BuilderLoadManager<?, ?, ?>> managerFactory, Class<?> managerClass, String... adapterClassNames) {
        this.managerFactory = managerFactory;
        this.managerClass = managerClass;
        this.adapterClassNames = adapterClassNames;
    }

    /** A new manager for this type; null for the types without an entry class. */
    public BuilderLoadManager<?, ?, ?> createManager() {
        return managerFactory == null ? null : managerFactory.get();
    }

    /**
     * The type a loader serves, found from its class or the class it is declared in; null when
     * none matches.
     */
    public static AdType getType(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getEnclosingClass() != null ? c.getEnclosingClass() : c.getSuperclass()) {
            for (AdType type : values()) {
                if (type.managerClass != null && type.managerClass.isAssignableFrom(c)) return type;
            }
            if (c == Object.class) break;
        }
        return null;
    }

    private synchronized Map<Integer, Class<?>> adapters() {
        if (adapters == null) {
            adapters = new HashMap<>();
            for (String name : adapterClassNames) {
                try {
                    Class<?> clazz = Class.forName(name);
                    Advertiser advertiser = clazz.getAnnotation(Advertiser.class);
                    if (advertiser != null) adapters.put(advertiser.value(), clazz);
                } catch (ClassNotFoundException e) {
                    LogcatUtil.d("YdSDK-AdType", "adapter not in this build: " + name);
                }
            }
        }
        return adapters;
    }

    /**
     * A new adapter for adv_id, else one of the custom class the source names; null when there is
     * neither.
     */
    public Object createAdapter(int advId, String customClassName) {
        Class<?> clazz = adapters().get(advId);
        try {
            if (clazz == null && !TextUtils.isEmpty(customClassName)) clazz = Class.forName(customClassName);
            return clazz == null ? null : clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            LogcatUtil.e("YdSDK-AdType", "create adapter " + advId + "/" + customClassName + ": " + e);
            return null;
        }
    }
}
