/*
 * Request body asking for the lines through station sid in a city, also naming the phone and the
 * user. It has setters only, so fields never set stay null.
 */
package com.prinolix.qrcode.hunan.huaihua.net.postbean;

public class StationLineSearchReqBody {
    private String cityId;
    private String sid;
    private String phone;
    private String userId;

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
