/*
 * Static Android helpers: URL scheme checks, creating a folder under the app's external files
 * directory, intent resolution, status bar height, permission checks, a file rename, main-thread
 * detection, and two device probes. isLocateForeign and isSimulator read the device ID only after
 * checkPermission reports READ_PHONE_STATE as granted, and both treat a null or all-zero ID the
 * same way. YKHttpRequestUtil.download calls isExistDir to get the folder it writes downloads
 * into.
 */
package com.seldeno.sdk.core.ykutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 * The MissingPermission lint check is silenced for the whole class; device-ID reads are instead
 * guarded by checkPermission plus a SecurityException catch, and the location lookup sits inside a
 * catch-all.
 */
@SuppressLint("MissingPermission")
public class YKAndroidUtil {
    private static final String BASE_UTIL_TAG = "Android_Util";
    public static final String DEFAULT_CHARSET_NAME = "UTF-8";

    /**
     * 判断是否为 "http" 或 "https"
     * @param url
     * @return
     */
    public static boolean isHttpUrl(String url) {
        if (url == null) return false;

        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        return "http".equals(scheme)
                || "https".equals(scheme);
    }

    /**
     * 判断是否为 deepLink
     * @param url
     * @return
     */
    public static boolean isDeepLink(String url) {
        // Null, scheme-less and any non-http(s) strings all count as deep links, because isHttpUrl
        // returns false for each of them.
        return !isHttpUrl(url);
    }

    /**
     * 创建文件夹
     * @param context
     * @param dir
     * @return 目录的 String
     */
    public static String isExistDir(Context context, String dir) {
        // Returns null only when the folder is missing and mkdirs fails; an existing folder is
        // returned as is without touching it.
        File apkDir = new File(context.getExternalFilesDir(null), dir);
        if (!apkDir.exists()) {
            if (!apkDir.mkdirs()) {
                return null;
            }
        }

        return apkDir.getAbsolutePath();
    }

    /**
     * 判断设备能否处理 intent
     * @param context
     * @param intent
     * @return
     */
    public static boolean deviceCanHandleIntent(Context context, Intent intent) {
        try {
            PackageManager pm = context.getPackageManager();
            // Flags 0 applies no extra match filtering, so an empty list means no activity can
            // handle the intent; a NullPointerException during the lookup is also reported as
            // false.
            List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
            if (activities.isEmpty()) return false;
            return true;
        }
        catch (NullPointerException e) {
            return false;
        }
    }

    /**
     * 获取应用包名
     * @param context
     * @param apkFilePath
     * @return
     */
    private static String getApkPackageName(Context context, String apkFilePath) {
        if (apkFilePath == null) {
            return null;
        }

        PackageManager pManager = context.getPackageManager();
        // Reads the manifest of an APK file on disk without installing it; getPackageArchiveInfo
        // returns null when the file cannot be parsed, which leads to the null result below.
        PackageInfo packageInfo = pManager.getPackageArchiveInfo(
                apkFilePath, PackageManager.GET_ACTIVITIES);

        if (packageInfo != null) {
            return packageInfo.applicationInfo.packageName;
        }

        return null;
    }

    /**
     * 获取状态栏高度
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform dimension by name in the "android" package; an id of 0 means not
        // found, so the height stays 0 pixels.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /// --------------- define some util ------------------

    /**
     * 判断权限是否打开
     */
    public static boolean checkPermission(Context context, String permissionName) {
        // Runtime permission checks only exist from Android 6.0 (M); on older versions permissions
        // are granted at install, so true is returned without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getPackageManager().checkPermission(permissionName, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    public void renameFile(String path, String oldName, String newName) {
        if (!oldName.equals(newName)) {//新的文件名和以前文件名不同时,才有必要进行重命名
            File oldFile = new File(path + "/" + oldName);
            File newFile = new File(path + "/" + newName);
            if (newFile.exists()){//若在该目录下已经有一个文件和新文件名相同，则不允许重命名
                Log.e("TAG", newName + "已经存在！");
            }else{
                oldFile.renameTo(newFile);
            }
        }
    }

    /**
     * 判斷是否为海外版
     * @param context
     * @return
     */
    public static boolean isLocateForeign(Context context) {
        if (null == context) {
            return false;
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (null == telephonyManager) {
            return false;
        }
        String imei = null;
        // Returns true only when a usable device ID exists and the network or locale country is
        // not "cn". If the permission is missing, imei stays null and the method ends with false.
        if (checkPermission(context, "android.permission.READ_PHONE_STATE")) {
            try {
                imei = telephonyManager.getDeviceId();
            } catch (SecurityException e) {
                Log.e(BASE_UTIL_TAG, e.toString());
            }
        }

        // A null ID and the all-zero ID both stop here with false, before any country lookup.
        if (null == imei || imei.equals("000000000000000")) {
            Log.d(BASE_UTIL_TAG, "There is no imei, or run in emulator");
            return false;
        }

        Log.d(BASE_UTIL_TAG, "run in device, imei=" + imei);

        // Lowercasing both codes lets "CN" from either source match the "cn" comparisons below.
        String countryCodeDefault = Locale.getDefault().getCountry().toLowerCase(Locale.getDefault());
        String countryCodeNetwork = telephonyManager.getNetworkCountryIso().toLowerCase(Locale.getDefault());

        Log.d(BASE_UTIL_TAG,
                "run in device, imei=" + imei +
                        "\ncountryCodeDefault=" + countryCodeDefault +
                        "\ncountryCodeNetwork=" + countryCodeNetwork +
                        "\n'locale=" + Locale.getDefault().toString());
        // The network country takes priority over the locale. For example, a "cn" network with an
        // en_US locale returns false, and a "us" network with a zh_CN locale returns true.
        if (countryCodeNetwork.length() > 0) {
            return (countryCodeNetwork.compareTo("cn") != 0);
        }

        if (countryCodeDefault.length() > 0) {
            return (countryCodeDefault.compareTo("cn") != 0);
        }

        // 无国家码时仅记录最后已知位置
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Asks for fine accuracy at low power with cost allowed; getBestProvider with
            // enabledOnly=true returns an enabled provider or null.
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            criteria.setAltitudeRequired(false);
            criteria.setBearingRequired(false);
            criteria.setCostAllowed(true);
            criteria.setPowerRequirement(Criteria.POWER_LOW);
            String provider = locationManager.getBestProvider(criteria, true);
            Location location = null;
            if (provider != null && provider.length() > 0) {
                Log.d(BASE_UTIL_TAG,
                        "provider=" + provider + "\n" + provider + " enable ="
                                + locationManager.isProviderEnabled(provider));
                location = locationManager.getLastKnownLocation(provider);
            }
            if (location != null) {
                Log.d(BASE_UTIL_TAG, "location != null");
                Log.d(BASE_UTIL_TAG, "locationString=" + location.getLatitude() + "," + location.getLongitude());
            } else {
                Log.d(BASE_UTIL_TAG, "location == null");
            }
        } catch (Exception e) {
            // Any failure here, for example a SecurityException when location permission is
            // absent, is only logged, and the method still returns false.
            Log.e(BASE_UTIL_TAG, e.toString());
        }

        return false;
    }

    /**
     * 判断是否在主线程（UI线程）
     * @return true 在主线程, false 不在主线程
     */
    public static boolean isOnMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    /**
     * 检查当前环境是否模拟器（或无法获取相关权限）
     * @param context
     * @return true 模拟器, false 真机
     */
    public static boolean isSimulator(Context context) {
        if (null == context) {
            return false;
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = null;
        if (checkPermission(context, "android.permission.READ_PHONE_STATE")) {
            try {
                imei = telephonyManager.getDeviceId();
            } catch (SecurityException e) {
                Log.e(BASE_UTIL_TAG, e.toString());
            }
        }

        // This is the inverse of the device-ID test in isLocateForeign: a readable, non-zero ID
        // means a real device. A missing permission or an unreadable ID therefore also yields
        // true.
        if (null != imei && !imei.equals("000000000000000")) {
            Log.i(BASE_UTIL_TAG, "isSimulator, ret= false");
            return false;
        }

        Log.i(BASE_UTIL_TAG, "isSimulator, ret= true");
        return true;
    }
}
