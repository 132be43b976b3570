/*
 * Writes messages at error level under one fixed tag; a null message is logged as "null".
 */
package com.prinolix.qrcode.hunan.huaihua.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "huaihua";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
