/*
 * A settable model of one line's live view: the line itself, its buses, stations and other lines,
 * plus a target order and a numeric state. LineBean extends OtherlinesBean, so a line carries
 * lineId, startSn and endSn alongside its own name and times, and any field added to
 * OtherlinesBean also lands on the line. Each list field is null until its setter runs, so readers
 * must check before iterating.
 */
package com.prinolix.qrcode.hunan.huaihua.net.getbean;

import java.util.List;

/**
 * The app's copy of a line's live data, with orders and states as numbers.
 */
public class TimeBusLineDetailBean {
    private String targetOrder;
    /**
     * An int state, unlike the text state in LiveStationLineEnty.LinesBean.
     */
    private int state;
    private LineBean line;
    /**
     * Null until setBuses runs. The getter returns the stored list itself, so changes made through
     * it change this bean.
     */
    private List<BusesBean> buses;
    private List<OtherlinesBean> otherlines;
    private List<StationsBean> stations;

    public void setTargetOrder(String targetOrder) {
        this.targetOrder = targetOrder;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public LineBean getLine() {
        return line;
    }

    public void setLine(LineBean line) {
        this.line = line;
    }

    public List<BusesBean> getBuses() {
        return buses;
    }

    public void setBuses(List<BusesBean> buses) {
        this.buses = buses;
    }

    public List<OtherlinesBean> getOtherlines() {
        return otherlines;
    }

    public void setOtherlines(List<OtherlinesBean> otherlines) {
        this.otherlines = otherlines;
    }

    public List<StationsBean> getStations() {
        return stations;
    }

    public void setStations(List<StationsBean> stations) {
        this.stations = stations;
    }

    /** A line of the live data: the other lines' id and ends, with its name and first and last times. */
    public static class LineBean extends OtherlinesBean {
        private String name;
        /**
         * Both times are plain text; nothing here checks their format or that firstTime comes
         * before lastTime.
         */
        private String firstTime;
        private String lastTime;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFirstTime() {
            return firstTime;
        }

        public void setFirstTime(String firstTime) {
            this.firstTime = firstTime;
        }

        public String getLastTime() {
            return lastTime;
        }

        public void setLastTime(String lastTime) {
            this.lastTime = lastTime;
        }
    }

    public static class BusesBean {
        private String busId;
        /**
         * Kept as an int, the same type as StationsBean.order, so the two can be compared without
         * parsing.
         */
        private int order;
        private int state;
        private String distanceToSc;

        public String getBusId() {
            return busId;
        }

        public void setBusId(String busId) {
            this.busId = busId;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setDistanceToSc(String distanceToSc) {
            this.distanceToSc = distanceToSc;
        }
    }

    public static class OtherlinesBean {
        /**
         * These fields are private, so LineBean can reach them only through the getters and
         * setters below.
         */
        private String lineId;
        private String startSn;
        private String endSn;

        public String getLineId() {
            return lineId;
        }

        public void setLineId(String lineId) {
            this.lineId = lineId;
        }

        public String getStartSn() {
            return startSn;
        }

        public void setStartSn(String startSn) {
            this.startSn = startSn;
        }

        public String getEndSn() {
            return endSn;
        }

        public void setEndSn(String endSn) {
            this.endSn = endSn;
        }
    }

    public static class StationsBean {
        private String sn;
        private String lat;
        private String lng;
        /**
         * The station's int position on the line. Nothing here checks it against the list index or
         * for duplicates.
         */
        private int order;

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }
    }
}
