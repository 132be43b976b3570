/*
 * Holds eleven string values for a request body, including location, line, station and user
 * fields, filled through setters after the implicit no-argument constructor. Each getter returns
 * what was last set, with null for anything never set, and toString renders every field for
 * inspection.
 */
package com.prinolix.qrcode.hunan.huaihua.net.postbean;

public class TimeBusReqBody {

    private String cityId;
    private String direction;
    private String gpstype;
    /**
     * Coordinates lat and lng are kept as text, so no numeric range check or parsing happens here;
     * any conversion is left to the caller.
     */
    private String lat;
    private String lineId;
    private String lng;
    private String nextStationName;
    private String phone;
    private String stationName;
    private String targetOrder;
    private String userId;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getGpstype() {
        return gpstype;
    }

    public void setGpstype(String gpstype) {
        this.gpstype = gpstype;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getNextStationName() {
        return nextStationName;
    }

    public void setNextStationName(String nextStationName) {
        this.nextStationName = nextStationName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getTargetOrder() {
        return targetOrder;
    }

    public void setTargetOrder(String targetOrder) {
        this.targetOrder = targetOrder;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Builds one line listing all eleven fields in declaration order, each wrapped in single
        // quotes; a null field appears inside the quotes, as in cityId='null', because string
        // concatenation turns a null reference into that text. The output includes phone and
        // userId as they are, so wherever it is written receives those values.
        return "TimeBusReqBody{" +
                "cityId='" + cityId + '\'' +
                ", direction='" + direction + '\'' +
                ", gpstype='" + gpstype + '\'' +
                ", lat='" + lat + '\'' +
                ", lineId='" + lineId + '\'' +
                ", lng='" + lng + '\'' +
                ", nextStationName='" + nextStationName + '\'' +
                ", phone='" + phone + '\'' +
                ", stationName='" + stationName + '\'' +
                ", targetOrder='" + targetOrder + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
