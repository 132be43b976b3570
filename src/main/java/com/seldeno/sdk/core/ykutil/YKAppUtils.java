package com.seldeno.sdk.core.ykutil;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * The host app's name and package, without a Context: the application context is set once by
 * YKInitHelper.init.
 */
public class YKAppUtils {
    @SuppressLint("StaticFieldLeak")
    private static volatile Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    static Context getContext() {
        return appContext;
    }

    public static String getAppName() {
        return appContext == null ? null : YKAggUtil.getAppName(appContext);
    }

    public static String getAppPackageName() {
        return appContext == null ? null : appContext.getPackageName();
    }
}
