/*
 * Builds the request objects the ad SDK sends for an ad slot, using a process-wide singleton that
 * caches system services and a YKAggUtil helper behind soft references. The first getInstance call
 * runs init with its Context. Both getAdConfig and getAdsRequest run init again when the garbage
 * collector has cleared the cached YKAggUtil, so callers need not track that. getAdConfig packs
 * the app key, the ad id, the manager's merchant and service ids and one device identifier into a
 * YKAdConfig. getAdsRequest fills a YKAdsRequest builder and returns null if building fails.
 */
package com.seldeno.sdk.ads.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.seldeno.sdk.ads.models.bean.YKAdsRequest;
import com.seldeno.sdk.core.managers.YeahkaADManager;
import com.seldeno.sdk.core.model.YKAdConfig;
import com.seldeno.sdk.core.ykutil.YKAggUtil;
import com.seldeno.sdk.core.ykutil.YeahkaLogUtil;

import java.lang.ref.SoftReference;

public class YeahkaEntityGenerator {

    /**
     * Soft references let the system reclaim these objects under memory pressure; init rebuilds
     * each one it finds null or cleared.
     */
    private SoftReference<WindowManager> softReferenceWindowsManager;
    private SoftReference<TelephonyManager> softReferenceTelephonyManager;
    private SoftReference<LocationManager> softReferenceLocationManager;
    private SoftReference<YKAggUtil> aggUtilSoftReference;

    private DisplayMetrics displayMetrics;
    /**
     * These hold the results of checkCallingOrSelfPermission, either
     * PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, as they were when init last ran, so
     * permissions granted later are not seen until init runs again.
     */
    private int telephonyPermission;
    private int isAccessFineLocation;
    private int isAccessCoarseLocation;

    private static volatile YeahkaEntityGenerator instance;

    private YeahkaEntityGenerator(Context context) {
        init(context);
    }

    /**
     * Double-checked locking over the volatile instance means only the first caller's Context
     * reaches the constructor; contexts passed on later calls are ignored here.
     */
    public static YeahkaEntityGenerator getInstance(Context context) {
        if (instance == null) {
            synchronized (YeahkaEntityGenerator.class) {
                if (instance == null) {
                    instance = new YeahkaEntityGenerator(context);
                }
            }
        }
        return instance;
    }

    private void init(Context context) {
        if (Log.isLoggable("yk_AD", Log.DEBUG)) {
            YeahkaLogUtil.d("Other SDK Version:1.0.3");
        }

        this.telephonyPermission = context
                .checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE");
        this.isAccessFineLocation = context
                .checkCallingOrSelfPermission("android.permission.ACCESS_FINE_LOCATION");
        this.isAccessCoarseLocation = context
                .checkCallingOrSelfPermission("android.permission.ACCESS_COARSE_LOCATION");

        // The location service is fetched only when at least one of the two location permissions
        // was granted; otherwise this reference stays null.
        if ((this.softReferenceLocationManager == null || this.softReferenceLocationManager.get() == null)
                && (this.isAccessFineLocation == PackageManager.PERMISSION_GRANTED || this.isAccessCoarseLocation == PackageManager.PERMISSION_GRANTED)) {
            this.softReferenceLocationManager = new SoftReference<>((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        }

        if (this.softReferenceTelephonyManager == null || this.softReferenceTelephonyManager.get() == null) {
            this.softReferenceTelephonyManager = new SoftReference<>((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        }

        if (this.softReferenceWindowsManager == null || this.softReferenceWindowsManager.get() == null) {
            this.softReferenceWindowsManager = new SoftReference<>((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
            // Display metrics are refreshed only together with a new WindowManager reference, so
            // they keep the values read at that moment.
            this.displayMetrics = new DisplayMetrics();
            this.softReferenceWindowsManager.get().getDefaultDisplay().getMetrics(
                    this.displayMetrics);
        }


        if (this.aggUtilSoftReference == null
                || this.aggUtilSoftReference.get() == null) {
            this.aggUtilSoftReference = new SoftReference<>(new YKAggUtil(context));
        }
    }

    public YKAdConfig getAdConfig(Context context, String appKey, String adId) {

        YKAdConfig adRequestParam = new YKAdConfig(appKey, adId, YeahkaADManager.merchantId, YeahkaADManager.serviceId);

        // init runs again only when the YKAggUtil reference was cleared, and it then also rebuilds
        // any other cached reference that was cleared.
        if (aggUtilSoftReference.get() == null) {
            init(context);
        }
        // From Android 8.0 (API 26) the OAID is sent, and on older releases the IMEI is sent
        // instead, so exactly one of the two fields is filled.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            adRequestParam.oaid = YKAggUtil.getOaid(context);
        } else {
            adRequestParam.imei = YKAggUtil.getDeviceIMEI(context);
        }
        return adRequestParam;
    }

    @SuppressLint("MissingPermission")
    public YKAdsRequest getAdsRequest(Context context, String appKey, String adId) {

        if (aggUtilSoftReference.get() == null) {
            init(context);
        }

        // Long.valueOf throws NumberFormatException for a null or non-numeric adId such as "12a";
        // that failure, like any other builder failure, is logged and the method returns null, so
        // callers must handle a null request.
        YKAdsRequest entity = null;
        try {
            entity = new YKAdsRequest.Builder()
                    .setAppKey(appKey)
                    .setAdId(Long.valueOf(adId))
                    .setAppName(YKAggUtil.getAppName(context))
                    .setAppVersion(aggUtilSoftReference.get().getApplicationName(context.getPackageName(), context))
                    .setAppPackage(context.getPackageName())
                    .setQuantity(1)
                    .setGender(YKAdsRequest.GENDER_UNKNOWN)
                    .setMcc("10001")
                    .build();
        } catch (Exception e) {
            YeahkaLogUtil.e(e.getLocalizedMessage());
        }

        return entity;
    }

}
