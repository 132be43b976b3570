/*
 * Provides one lazily created, shared instance whose getHeaders override returns fixed version
 * headers.
 */
package com.yd.saas.common.rest;

import com.yd.saas.config.http.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class AdHttpUtils extends HttpUtils {
    private static volatile AdHttpUtils instance = null;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads from each creating one.
     */
    public static AdHttpUtils getInstance() {
        if (instance == null) {
            synchronized (AdHttpUtils.class) {
                if (instance == null) {
                    instance = new AdHttpUtils();
                }
            }
        }
        return instance;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("sdkVersion", "2.7.3");
        headers.put("apiVersion", "4.4");
        return headers;
    }

}
