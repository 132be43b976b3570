/*
 * Request body carrying a phone number, a check code and an app id. It has setters only, so its
 * fields leave only through serialization.
 */
package com.prinolix.qrcode.hunan.huaihua.net.postbean;

public class LogPostBean {
    private String phoneNum;
    private String checkCode;
    private String appId;

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
