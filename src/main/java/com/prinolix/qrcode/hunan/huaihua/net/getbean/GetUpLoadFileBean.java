package com.prinolix.qrcode.hunan.huaihua.net.getbean;

/**
 * Upload answer: where the stored file can be fetched.
 */
public class GetUpLoadFileBean {
    private String downUrl;

    public String getDownUrl() {
        return downUrl;
    }
}
