package com.prinolix.qrcode.hunan.huaihua.net.getbean;

import java.util.List;

/**
 * Stations near a point, nearest first; distance in whole metres.
 */
public class LiveNearbyStationInfo {
    private List<NearStationsBean> nearStations;

    public List<NearStationsBean> getNearStations() {
        return nearStations;
    }

    public static class NearStationsBean extends LiveKeySearchInfo.StationBean {
        private String distance;

        public String getDistance() {
            return distance;
        }
    }
}
