/*
 * Constants for the SDK and API versions and the ad service endpoints. CONFIG_URL is the config
 * endpoint that YeahkaReqManager requests, and getYkAdUrl always returns YK_AD_URL rather than the
 * test or pre variants declared alongside it.
 */
package com.seldeno.sdk.core.model;

public class YKConfig {
    public static final String SDK_VERSION_V = "V1.0.3";

    public static final String API_VERSION = "1.0.0";
    private static final String BASE_URL_TEST = "http://d-dsp.adtest.example/dsp/";
    private static final String BASE_URL = " https://ads.adagg.example/";
    public static final String CONFIG_URL = BASE_URL + "getDispatcherConfig";
    private static final String BASE_PRE_URL = "https://p-ads.adagg.example/";
    private static final String YK_AD_URL_TEST = BASE_URL_TEST + "getAd";
    private static final String YK_AD_URL = "https://ads.adagg.example/getAd";
    private static final String YK_AD_PRE_URL = BASE_PRE_URL + "getAd";
    private static final String ADID_BANNER_BIG_IMAGE = "2700336";
    public static final String SHARE_YEAHKA = "share_yeahka";
    public static String getYkAdUrl() {
        return YK_AD_URL;
    }


    /**
     * Returns false for every adid, so callers never take the big-image branch through this check.
     */
    public static boolean isShowBigImageBanner(String adid) {
        return false;
    }
}
