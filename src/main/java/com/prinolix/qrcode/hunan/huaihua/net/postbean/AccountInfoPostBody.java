/*
 * Request body naming an app and a user. It has setters only, so its fields exist to be
 * serialized, and a field never set stays null.
 */
package com.prinolix.qrcode.hunan.huaihua.net.postbean;

public class AccountInfoPostBody {
    private String appId;
    private String userId;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
