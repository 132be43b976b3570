/*
 * Carries seven string values for a request body, set all at once through the constructor and
 * changeable afterwards through setters. Nothing is checked or defaulted, so a null argument stays
 * null.
 */
package com.prinolix.qrcode.hunan.huaihua.net.postbean;

public class CreateCodeBody {
    private String userId;
    private String appId;
    private String payWay;
    private String platformUserId;
    private String sendTime;
    private String cardIssuerCode;
    private String qrIssuerCode;

    /**
     * Sole constructor; parameters are assigned in declaration order, and since all seven are
     * String the compiler cannot catch two arguments passed in swapped positions, such as userId
     * and platformUserId or cardIssuerCode and qrIssuerCode. There is no no-argument constructor,
     * so code that needs one to create instances cannot build this class.
     */
    public CreateCodeBody(String userId, String appId, String payWay, String platformUserId, String sendTime, String cardIssuerCode, String qrIssuerCode) {
        this.userId = userId;
        this.appId = appId;
        this.payWay = payWay;
        this.platformUserId = platformUserId;
        this.sendTime = sendTime;
        this.cardIssuerCode = cardIssuerCode;
        this.qrIssuerCode = qrIssuerCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getPlatformUserId() {
        return platformUserId;
    }

    public void setPlatformUserId(String platformUserId) {
        this.platformUserId = platformUserId;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getCardIssuerCode() {
        return cardIssuerCode;
    }

    public void setCardIssuerCode(String cardIssuerCode) {
        this.cardIssuerCode = cardIssuerCode;
    }

    public String getQrIssuerCode() {
        return qrIssuerCode;
    }

    public void setQrIssuerCode(String qrIssuerCode) {
        this.qrIssuerCode = qrIssuerCode;
    }
}
