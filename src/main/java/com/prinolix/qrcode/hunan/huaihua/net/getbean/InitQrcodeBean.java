package com.prinolix.qrcode.hunan.huaihua.net.getbean;

/**
 * The QR payload (Base64 text) handed to the QR code screen.
 */
public class InitQrcodeBean {
    private String qrData;

    public InitQrcodeBean(String qrData) {
        this.qrData = qrData;
    }

    public String getQrData() {
        return qrData;
    }
}
