/*
 * Holds string constants: one store name and a set of keys, where each key's value is its own
 * field name spelled exactly. Callers share these fixed strings so that reads and writes of the
 * same entry agree.
 */
package com.lanmevik.media.common;

public class YTDictionarys {

    public static final String SP_NAME = "PANDA_MEDIA_CACHE";

    // app id
    public static final String APP_ID = "APP_ID";

    // 开屏
    public static final String SELF_SPLASH_DISPLAYTIME = "SELF_SPLASH_DISPLAYTIME";
    public static final String SELF_SPLASH_IMAGE_URL = "SELF_SPLASH_IMAGE_URL";
    public static final String SELF_SPLASH_CLICK_URL = "SELF_SPLASH_CLICK_URL";

    // saas id
    public static final String SAAS_ID = "SAAS_ID";

    // 是否之前已经被删除过
    public static final String APP_STATUS = "APP_STATUS";
    /**
     * Paired with APP_STATUS under the same deletion heading. It is a separate key, so the two
     * values are stored and read independently.
     */
    public static final String APP_DELETE = "APP_DELETE";

    // 设备id
    public static final String DEVICE_ID = "DEVICE_ID";

    // 信息流数据
    public static final String AD_MESSAGE_DATA = "AD_MESSAGE_DATA";

    // 上次请求时间
    public static final String LASTREQUESTTIME ="LASTREQUESTTIME";

    //是否新渠道
    public static final String IS_NEW_VERISON="IS_NEW_VERISON";

    // 是否黑名单渠道
    public static final String ISBLACK = "ISBLACK";

}
