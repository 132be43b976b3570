/*
 * Writes all SDK log lines to Android's log under one tag. verbose reads Config on every call, so
 * toggling debug takes effect at once. Before AdvManager.init only error lines are written.
 */
package com.galnobex.advapi.core.log;

import android.util.Log;

import com.galnobex.advapi.AdvManager;
import com.galnobex.advapi.Config;

/**
 * SDK log; debug and info lines are written only when Config.debug is set.
 */
public class Logger {
    private static final String TAG = "galnobex";

    private static boolean verbose() {
        Config config = AdvManager.getInstance().getConfig();
        return config != null && config.debug;
    }

    public static void debug(String msg) {
        if (verbose()) {
            Log.d(TAG, msg);
        }
    }

    public static void info(String msg) {
        if (verbose()) {
            Log.i(TAG, msg);
        }
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
