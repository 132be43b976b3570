package com.yd.saas.config.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * The device id sent in reports: the platform's ANDROID_ID (no OAID provider is bundled).
 */
public class OaidUtils {
    static volatile String oaid = "";

    public static void init() {
        Context context = DeviceUtil.getContext();
        if (context == null) return;
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            oaid = id == null ? "" : id;
        } catch (Exception e) {
            LogcatUtil.e("OaidUtils", "init: " + e);
        }
    }
}
