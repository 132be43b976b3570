/*
 * Gathers device and app facts into JSON for requests and reports, and supplies pixel conversion
 * and a UI-thread poster. init stores the context once, and the readers fall back while it is
 * still null: metrics come from the system resources, the network type is "-1" and the app info
 * leaves out package and version. appId and appList are read as whatever other code last assigned
 * to them.
 */
package com.yd.saas.config.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import com.yd.saas.base.BuildConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.Map;

/**
 * Device and app facts for requests and reports. YdConfig.init hands it the application context
 * and the app id; before that the screen size comes from the system resources.
 */
public class DeviceUtil {
    public static String appId = "";
    public static JSONArray appList;
    public static Map<String, Object> customMap;

    private static Context sContext;

    public static void init(Context context) {
        // Keeps the application context when there is one, so the static reference does not hold
        // on to an Activity.
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return sContext;
    }

    private static DisplayMetrics metrics() {
        // Until init runs, the metrics come from the system resources rather than the app's own.
        return sContext != null ? sContext.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    public static int dip2px(float dp) {
        // Rounds to nearest by adding 0.5 before truncating: 10 dp at density 2.75 is 27.5 + 0.5 =
        // 28.0, giving 28 px.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int getMobileWidth() {
        return metrics().widthPixels;
    }

    public static int getMobileHeight() {
        return metrics().heightPixels;
    }

    public static long getBootTime() {
        // Milliseconds since boot, counting deep sleep; not a wall-clock time.
        return SystemClock.elapsedRealtime();
    }

    public static void postUI(Runnable runnable) {
        // A new main-looper Handler per call; the runnable is queued, so even when called on the
        // main thread it runs after the current message, never inline.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * "0" no network, "1" wifi, "2" cellular, "3" other; "-1" when the SDK has no context yet.
     */
    public static String getNetworkType() {
        if (sContext == null) return "-1";
        try {
            ConnectivityManager cm = (ConnectivityManager) sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing service and no active network both give null capabilities, reported as
            // "0".
            NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
            if (caps == null) return "0";
            // Wifi is checked before cellular, so a network reporting both counts as "1".
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return "1";
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return "2";
            return "3";
        } catch (Exception e) {
            // Any failure, such as a SecurityException when the network-state permission is
            // missing, also gives "-1".
            return "-1";
        }
    }

    /** Whether the tracker has handed out the list of apps to look for. */
    public static boolean isAppList() {
        // An empty array counts the same as no list.
        return appList != null && appList.length() > 0;
    }

    public static JSONObject getAppInfo() {
        JSONObject app = new JSONObject();
        try {
            app.put("app_id", appId);
            app.put("sdk_version", BuildConfig.SDK_VERSION_VALUE);
            // Package and app version are added only after init; if the package lookup fails, the
            // fields already put stay and the error is logged.
            if (sContext != null) {
                app.put("package", sContext.getPackageName());
                PackageInfo info = sContext.getPackageManager().getPackageInfo(sContext.getPackageName(), 0);
                app.put("app_version", info.versionName);
            }
        } catch (Exception e) {
            LogcatUtil.e("DeviceUtil", "getAppInfo: " + e);
        }
        return app;
    }

    public static JSONObject getDeviceInfo() {
        JSONObject device = new JSONObject();
        try {
            DisplayMetrics dm = metrics();
            device.put("os", "android");
            device.put("osv", Build.VERSION.RELEASE);
            device.put("api_level", Build.VERSION.SDK_INT);
            device.put("make", Build.MANUFACTURER);
            device.put("model", Build.MODEL);
            device.put("w", dm.widthPixels);
            device.put("h", dm.heightPixels);
            device.put("density", dm.density);
            device.put("network", getNetworkType());
            device.put("language", Locale.getDefault().getLanguage());
            // The package-visible field that OaidUtils.init fills; before that call it keeps its
            // initial value.
            device.put("oaid", OaidUtils.oaid);
            // From getBootTime, so it measures uptime in milliseconds rather than a timestamp.
            device.put("boot_time", getBootTime());
        } catch (JSONException e) {
            LogcatUtil.e("DeviceUtil", "getDeviceInfo: " + e);
        }
        return device;
    }
}
