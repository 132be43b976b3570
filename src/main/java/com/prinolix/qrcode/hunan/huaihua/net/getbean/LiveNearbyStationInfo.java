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

    public static class NearStationsBean {
        private String sId;
        private String sn;
        private String distance;
        private String lat;
        private String lng;

        public String getSId() {
            return sId;
        }

        public String getSn() {
            return sn;
        }

        public String getDistance() {
            return distance;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
