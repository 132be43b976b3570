/*
 * Creates a MixNativeManager, starts its load at once, and returns it so the caller can keep it;
 * results arrive through the NativeLoadListener.
 */
package com.yd.saas.ydsdk.api;

import android.content.Context;

import com.yd.saas.api.AdParams;
import com.yd.saas.api.mixNative.MixNativeAdManager;
import com.yd.saas.api.mixNative.NativeLoadListener;
import com.yd.saas.base.manager.MixNativeManager;

/**
 * Entry for native ads of every network, self-rendered or express.
 */
public class YdSDK {
    public static MixNativeAdManager loadMixNative(Context context, AdParams params, NativeLoadListener listener) {
        MixNativeAdManager manager = new MixNativeManager(context, params, listener);
        // load() runs before the manager is returned, so the listener can be called before the
        // caller holds the reference.
        manager.load();
        return manager;
    }
}
