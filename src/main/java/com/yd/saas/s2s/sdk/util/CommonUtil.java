package com.yd.saas.s2s.sdk.util;

import android.os.SystemClock;

public class CommonUtil {
    private static final long CLICK_INTERVAL = 500;
    private static long lastClickTime = -CLICK_INTERVAL;

    /**
     * False for a click that comes within 500 ms of the last valid one, so a double tap opens one
     * page and sends one report.
     */
    public static synchronized boolean isValidClick() {
        long now = SystemClock.elapsedRealtime();
        if (now >= lastClickTime && now - lastClickTime < CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
