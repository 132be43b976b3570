/*
 * Carries one bus line's live state as read-only data: the line itself, the buses on it with their
 * order and distance, the other lines, and the stations with coordinates. There are no setters or
 * value constructors, so the fields get values only from deserialization. LineBean and
 * OtherlinesBean add nothing to their TimeBusLineDetailBean parents, so code that handles those
 * parent types handles them unchanged.
 */
package com.prinolix.qrcode.hunan.huaihua.net.getbean;

import java.util.List;

/**
 * A line's live data as the server sends it.
 */
public class TimeBusLineDetailInfo {
    private String targetOrder;
    private int state;
    private LineBean line;
    /**
     * Like the other lists, this has no initializer and stays null when nothing fills it, so check
     * it before iterating.
     */
    private List<BusesBean> buses;
    private List<OtherlinesBean> otherlines;
    private List<StationsBean> stations;

    public String getTargetOrder() {
        return targetOrder;
    }

    public int getState() {
        return state;
    }

    public LineBean getLine() {
        return line;
    }

    public List<BusesBean> getBuses() {
        return buses;
    }

    public List<OtherlinesBean> getOtherlines() {
        return otherlines;
    }

    public List<StationsBean> getStations() {
        return stations;
    }

    public static class LineBean extends TimeBusLineDetailBean.LineBean {
    }

    public static class BusesBean {
        private String busId;
        private String order;
        /**
         * Text here, unlike the outer state, which is an int.
         */
        private String state;
        private String distanceToSc;

        public String getBusId() {
            return busId;
        }

        public String getOrder() {
            return order;
        }

        public String getState() {
            return state;
        }

        public String getDistanceToSc() {
            return distanceToSc;
        }
    }

    public static class OtherlinesBean extends TimeBusLineDetailBean.OtherlinesBean {
    }

    public static class StationsBean {
        private String sn;
        private String lat;
        private String lng;
        private String order;

        public String getSn() {
            return sn;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getOrder() {
            return order;
        }
    }
}
