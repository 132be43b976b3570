package com.lanmevik.media;

import android.content.Context;

/**
 * The ad layer's shared state. The host application fills these fields at start, before any
 * manager is created.
 */
public class PandaMediaManager {
    /** Application context, used for Glide and the SharedPreferences cache. */
    public static Context mContext;
    /** Ads are served only while this is true. */
    public static boolean appStatus;
    /** A blacklisted channel gets no ads. */
    public static boolean isBlack;
    /** The app's id on the ad-config server. */
    public static String AppAdId;
    /** Non-empty: the interstitial races the self-hosted ad for one second first. */
    public static String AppSaasId;
    /** App version, digits and dots, matched against position version rules. */
    public static String versionName;
    /** Device id, given to ad networks as the OAID. */
    public static String DeviceId;
}
