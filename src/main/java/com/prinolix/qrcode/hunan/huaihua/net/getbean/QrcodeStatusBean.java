/*
 * A mutable pair of a QR card number and a fee, both kept as text with no parsing or checks.
 */
package com.prinolix.qrcode.hunan.huaihua.net.getbean;

public class QrcodeStatusBean {
    private String qrCardNo;
    private String fee;

    public String getQrCardNo() {
        return qrCardNo;
    }

    public void setQrCardNo(String qrCardNo) {
        this.qrCardNo = qrCardNo;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }
}
