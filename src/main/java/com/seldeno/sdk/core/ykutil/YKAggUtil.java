/*
 * Static helpers read device and app facts: network state, the IMEI when permitted, the OS level,
 * the app label, and manifest meta-data by key prefix. The two createBitmap overloads fetch an
 * image through the shared HTTP client and can scale it. replaceClickEvents fills the click macros
 * of report URLs from a click event, one URL at a time through replaceOne.
 */
package com.seldeno.sdk.core.ykutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.seldeno.sdk.ads.models.YKClickReportEvent;
import com.seldeno.sdk.ads.models.YKVec2;
import com.seldeno.sdk.core.net.YeahkaNetHelper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * Device and app facts, manifest meta-data, creative images and the click macros of report URLs.
 */
public class YKAggUtil {
    /**
     * Macros a report URL may hold; each is replaced by the click's value, or -999 when unknown.
     */
    private static final String[] MACROS = {"__DOWN_X__", "__DOWN_Y__", "__UP_X__", "__UP_Y__",
            "__WIDTH__", "__HEIGHT__", "__CLICK_TS__", "__RESP_TS__", "__READY_TS__", "__SHOW_TS__"};
    /**
     * Used for a macro whose value is null, such as a missing down or up point or a null
     * timestamp.
     */
    private static final String UNKNOWN = "-999";

    private final Context context;

    public YKAggUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The version name of the installed package pkg; "" when it is not found.
     */
    public String getApplicationName(String pkg, Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(pkg, 0).versionName;
            // A null versionName is mapped to "", the same result as a missing package.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Values of the application's meta-data whose names start with keyWords, e.g. every
     * "AdChannel_*" entry.
     */
    public static Iterable<String> getConfigValueByKeyWords(Context context, String keyWords) {
        List<String> values = new ArrayList<>();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                for (String key : metaData.keySet()) {
                    // Entries with a null value are skipped; other values pass through
                    // String.valueOf, so an integer meta-data value comes back as its digits.
                    if (key.startsWith(keyWords) && metaData.get(key) != null) {
                        values.add(String.valueOf(metaData.get(key)));
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup failure is logged and gives an empty list, never null.
            YeahkaLogUtil.e("getConfigValueByKeyWords : " + e.getMessage());
        }
        return values;
    }

    @SuppressLint("MissingPermission")
    public static boolean isConnectInternet(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and having no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * No OAID provider is part of this SDK, so the OAID is unknown (null is left out of requests).
     */
    public static String getOaid(Context context) {
        return null;
    }

    /**
     * The IMEI when READ_PHONE_STATE is granted and the system still gives it; null otherwise.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceIMEI(Context context) {
        // Checked first, so a denied permission returns null before getDeviceId is reached.
        if (!YKAndroidUtil.checkPermission(context, "android.permission.READ_PHONE_STATE")) {
            return null;
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getDeviceId();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    public static Integer getOSVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Downloads and decodes an image; null when the url is empty or the download fails.
     */
    public static Bitmap createBitmap(String url) {
        if (YKStringUtil.isEmpty(url)) {
            return null;
        }
        // execute() blocks the calling thread; on the main thread Android throws, and the catch
        // below turns that into null.
        try (Response response = YeahkaNetHelper.getClient().newCall(YeahkaNetHelper.buildMyRequest(url)).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            try (InputStream in = response.body().byteStream()) {
                // decodeStream itself returns null for data that is not an image.
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            YeahkaLogUtil.e("createBitmap " + url + " : " + e);
            return null;
        }
    }

    /**
     * The image scaled to width x height pixels when both are positive.
     */
    public static Bitmap createBitmap(String url, int width, int height) {
        Bitmap bitmap = createBitmap(url);
        // A zero or negative size returns the image unscaled; for example, width 0 keeps the
        // downloaded size.
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Builds a new list in the input's order; the input list is left as it was.
     */
    public static List<String> replaceClickEvents(List<String> urls, YKClickReportEvent event) {
        List<String> result = new ArrayList<>();
        for (String url : urls) {
            result.add(replaceOne(url, event));
        }
        return result;
    }

    public static String[] replaceClickEvents(String[] urls, YKClickReportEvent event) {
        String[] result = new String[urls.length];
        for (int i = 0; i < urls.length; i++) {
            result[i] = replaceOne(urls[i], event);
        }
        return result;
    }

    public static String replaceOne(String url, YKClickReportEvent event) {
        if (url == null || event == null) {
            return url;
        }
        YKVec2 down = event.getDownPoint();
        YKVec2 up = event.getUpPoint();
        // values[i] belongs to MACROS[i], so both arrays must keep the same order and length.
        String[] values = {down == null ? null : String.valueOf(down.x), down == null ? null : String.valueOf(down.y),
                up == null ? null : String.valueOf(up.x), up == null ? null : String.valueOf(up.y),
                String.valueOf(event.getWidth()), String.valueOf(event.getHeight()), event.getClickTimeStamp(),
                event.getRespTimestamp(), event.getReadyTimestamp(), event.getShowTimeStamp()};
        for (int i = 0; i < MACROS.length; i++) {
            // For example, with a down point of (120, 340) and no up point,
            // "x=__DOWN_X__&ux=__UP_X__" becomes "x=120&ux=-999". Every occurrence of each macro
            // is replaced.
            url = url.replace(MACROS[i], values[i] == null ? UNKNOWN : values[i]);
        }
        return url;
    }
}
