/*
 * Holds the fields a WeChat app-pay request needs, filled from a payOrder answer and read through
 * getters. There are no setters, so the values come only from deserialization.
 */
package com.prinolix.qrcode.hunan.huaihua.net.getbean;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat pay request parameters of a payOrder answer (pay code 20).
 */
public class WeChatOrderInfo {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * package is a Java keyword, so the field takes another name and this annotation maps the JSON
     * key to it.
     */
    @SerializedName("package")
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
