/*
 * Request body for a card check, filled once by its constructor. There are no setters, so a
 * changed value needs a new object.
 */
package com.prinolix.qrcode.hunan.huaihua.net.postbean;

public class CheckCardPostBody {
    private String appId;
    private String cardNo;
    private String userId;
    private String deviceType;
    private String amount;
    private String channelCode;
    private String cmd;

    /**
     * There are seven String parameters in a row, so swapping two still compiles; keep this
     * argument order.
     */
    public CheckCardPostBody(String appId, String cardNo, String userId, String deviceType, String amount, String channelCode, String cmd) {
        this.appId = appId;
        this.cardNo = cardNo;
        this.userId = userId;
        this.deviceType = deviceType;
        this.amount = amount;
        this.channelCode = channelCode;
        this.cmd = cmd;
    }
}
