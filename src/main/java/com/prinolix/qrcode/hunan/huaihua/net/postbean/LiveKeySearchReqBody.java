/*
 * Request body for a keyword search in a city that also names the phone and the user. It has
 * setters only, so each field never set stays null.
 */
package com.prinolix.qrcode.hunan.huaihua.net.postbean;

public class LiveKeySearchReqBody {
    private String cityId;
    private String key;
    private String phone;
    private String userId;

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
