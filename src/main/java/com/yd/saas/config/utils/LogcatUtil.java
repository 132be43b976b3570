/*
 * Thin wrappers over android.util.Log; debug messages print only in debug builds, and the
 * one-argument forms use the shared YdSDK tag.
 */
package com.yd.saas.config.utils;

import android.util.Log;

import com.yd.saas.base.BuildConfig;

public class LogcatUtil {
    private static final String TAG = "YdSDK";

    public static void d(String tag, String msg) {
        if (BuildConfig.DEBUG) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
