package com.prinolix.qrcode.hunan.huaihua.net.getbean;

import java.util.List;

/**
 * Lines and stations whose names hold the search key.
 */
public class LiveKeySearchInfo {
    private List<LineBean> lines;
    private List<StationBean> stations;

    public List<LineBean> getLines() {
        return lines;
    }

    public List<StationBean> getStations() {
        return stations;
    }

    /** A search hit line: the station-detail line with its first stop. */
    public static class LineBean extends LiveStationLineEnty.LinesBean.LineBean {
        private String startSn;

        public String getStartSn() {
            return startSn;
        }
    }

    public static class StationBean {
        private String sId;
        private String sn;

        public String getSId() {
            return sId;
        }

        public String getSn() {
            return sn;
        }
    }
}
