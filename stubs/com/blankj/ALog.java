// Stand-in for ALog (com.blankj), not served on Maven Central: only the members this app calls.
package com.blankj;

import android.util.Log;

/**
 * Logging helper that writes to logcat under one tag.
 */
public final class ALog {
    private static final String TAG = "ALog";

    private ALog() {
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(Throwable tr) {
        Log.e(TAG, String.valueOf(tr), tr);
    }
}
