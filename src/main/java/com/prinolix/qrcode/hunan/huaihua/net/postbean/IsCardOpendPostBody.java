/*
 * Request body asking whether a user's card is open, fixed at construction.
 */
package com.prinolix.qrcode.hunan.huaihua.net.postbean;

public class IsCardOpendPostBody {
    private String appId;
    private String userId;

    public IsCardOpendPostBody(String appId, String userId) {
        this.appId = appId;
        this.userId = userId;
    }
}
