/*
 * Request body asking for pay ways by app id and pay type. Unlike most request bodies here, it has
 * getters as well as setters.
 */
package com.prinolix.qrcode.hunan.huaihua.net.postbean;

public class GetPayWaysPostBean {
    private String appId;
    private String payType;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
