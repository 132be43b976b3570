package com.seldeno.sdk.core.ykutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The device's network, without a Context (the one YKAppUtils holds).
 */
public class YKUtils {
    /**
     * The active network's type name (e.g. WIFI, MOBILE), or NONE when offline or before init.
     */
    @SuppressLint("MissingPermission")
    public static String getNetworkState() {
        Context context = YKAppUtils.getContext();
        ConnectivityManager cm = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getTypeName() : "NONE";
    }

    public static String getNetworkOperatorName() {
        Context context = YKAppUtils.getContext();
        TelephonyManager tm = context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? null : tm.getNetworkOperatorName();
    }
}
