/*
 * Request body for a payment order: purpose, card, pay way, user, amount, app, source, card name,
 * channel and platform order id, all fixed at construction.
 */
package com.prinolix.qrcode.hunan.huaihua.net.postbean;

public class PayOrderPostBody {
    private String payPurpose;
    private String cardNo;
    private String payWay;
    private String userId;
    private String amount;
    private String appId;
    private String source;
    private String cardName;
    private String channelCode;
    private String plateOrderId;

    /**
     * There are ten String parameters, so a misplaced argument still compiles and sends the wrong
     * values; match this order exactly.
     */
    public PayOrderPostBody(String payPurpose, String cardNo, String payWay, String userId, String amount, String appId, String source, String cardName, String channelCode, String plateOrderId) {
        this.payPurpose = payPurpose;
        this.cardNo = cardNo;
        this.payWay = payWay;
        this.userId = userId;
        this.amount = amount;
        this.appId = appId;
        this.source = source;
        this.cardName = cardName;
        this.channelCode = channelCode;
        this.plateOrderId = plateOrderId;
    }
}
