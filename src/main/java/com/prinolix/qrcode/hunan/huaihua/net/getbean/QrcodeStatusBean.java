package com.prinolix.qrcode.hunan.huaihua.net.getbean;

public class QrcodeStatusBean {
    private String qrCardNo;
    private String fee;

    public String getQrCardNo() {
        return qrCardNo;
    }

    public String getFee() {
        return fee;
    }
}
