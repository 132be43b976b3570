package com.yd.saas.s2s.sdk.util;

import android.content.Context;

import java.io.File;

public class StorageUtils {
    /**
     * The folder downloaded APKs go to: the app's external cache when there is one, else its cache.
     */
    public static File getCacheDirectory(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, "yd_saas_apk");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
