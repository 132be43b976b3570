/*
 * One consumption record held as text: date, amount, pay type, order id, platform order id, card
 * number and pay purpose. Every field has a getter and a setter except payPurpose, which has only
 * a getter, so code can read it but not set it.
 */
package com.prinolix.qrcode.hunan.huaihua.toolbean;

public class ConsumrecordsBean {
    private String date;
    /**
     * Text, not a number, so sums or comparisons need parsing first.
     */
    private String money;
    private String paytype;
    private String orderId;
    private String platformOrderId;
    private String cardNo;
    private String payPurpose;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPlatformOrderId() {
        return platformOrderId;
    }

    public void setPlatformOrderId(String platformOrderId) {
        this.platformOrderId = platformOrderId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getPayPurpose() {
        return payPurpose;
    }
}
