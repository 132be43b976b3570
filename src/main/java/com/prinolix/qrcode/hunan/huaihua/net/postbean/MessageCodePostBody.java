/*
 * Holds six string values for a request body, built through the implicit no-argument constructor
 * and filled field by field with setters. No field is computed, validated or defaulted, so any
 * setter not called leaves its field null; checkValue is not derived from the other fields here
 * and must be set by the caller.
 */
package com.prinolix.qrcode.hunan.huaihua.net.postbean;

public class MessageCodePostBody {

    private String appVersion;
    private String phoneNum;
    private String appId;
    private String checkValue;
    private String cityCode;
    private String sendTime;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getCheckValue() {
        return checkValue;
    }

    public void setCheckValue(String checkValue) {
        this.checkValue = checkValue;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }
}
