/*
 * Wraps a single string field with a getter and setter; unset reads null.
 */
package com.prinolix.qrcode.hunan.huaihua.net.getbean;

public class QrCodeDataInfo {

    private String qrdata;

    public String getQrdata() {
        return qrdata;
    }

    public void setQrdata(String qrdata) {
        this.qrdata = qrdata;
    }
}
