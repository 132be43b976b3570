package com.prinolix.qrcode.hunan.huaihua.net.getbean;

/**
 * Login answer: the user's id and session token.
 */
public class LoginBean {
    private String uid;
    private String token;

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
