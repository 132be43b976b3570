/*
 * Request body to open a user's card, carrying a token and an open type. All four values are fixed
 * by the constructor.
 */
package com.prinolix.qrcode.hunan.huaihua.net.postbean;

public class OpenCardPostBody {
    private String appId;
    private String userId;
    private String token;
    private String openType;

    public OpenCardPostBody(String appId, String userId, String token, String openType) {
        this.appId = appId;
        this.userId = userId;
        this.token = token;
        this.openType = openType;
    }
}
