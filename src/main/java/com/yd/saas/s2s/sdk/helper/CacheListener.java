package com.yd.saas.s2s.sdk.helper;

/**
 * Tells whether the ad is shown from the cache, which the display report carries.
 */
public interface CacheListener {
    boolean isCache();
}
