/*
 * Request body asking for a user's annual records by app id and user id.
 */
package com.prinolix.qrcode.hunan.huaihua.net.postbean;

public class QueryAnnualRecordBody {
    private String appId;
    private String userId;

    public QueryAnnualRecordBody(String appId, String userId) {
        this.appId = appId;
        this.userId = userId;
    }
}
