/*
 * Request body asking for stations near a point, given by city, GPS type, and a latitude and
 * longitude kept as text.
 */
package com.prinolix.qrcode.hunan.huaihua.net.postbean;

public class NearbyStationReqBody {
    private String cityId;
    private String gpstype;
    private String lat;
    private String lng;
    /**
     * An int, so it is 0 unless setMaxDistance is called.
     */
    private int maxDistance;

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setGpstype(String gpstype) {
        this.gpstype = gpstype;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setMaxDistance(int maxDistance) {
        this.maxDistance = maxDistance;
    }
}
