/*
 * Request body asking about a user's consumption, narrowed by a sales order number. The
 * constructor takes userId before appId.
 */
package com.prinolix.qrcode.hunan.huaihua.net.postbean;

public class QueryConsumePostBody {
    private String userId;
    private String salesOrderNo;
    private String appId;

    public QueryConsumePostBody(String userId, String salesOrderNo, String appId) {
        this.userId = userId;
        this.salesOrderNo = salesOrderNo;
        this.appId = appId;
    }
}
