/*
 * Handle to a mixed native ad with a single call, load.
 */
package com.yd.saas.api.mixNative;

public interface MixNativeAdManager {
    void load();
}
