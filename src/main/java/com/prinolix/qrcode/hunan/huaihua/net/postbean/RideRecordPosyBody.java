/*
 * Request body for a user's ride records. The constructor takes userId first, then appId.
 */
package com.prinolix.qrcode.hunan.huaihua.net.postbean;

public class RideRecordPosyBody {
    private String userId;
    private String appId;

    public RideRecordPosyBody(String userId, String appId) {
        this.userId = userId;
        this.appId = appId;
    }
}
