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

    public static class LineBean {
        private String lineId;
        private String name;
        private String startSn;
        private String endSn;
        private String direction;

        public String getLineId() {
            return lineId;
        }

        public String getName() {
            return name;
        }

        public String getStartSn() {
            return startSn;
        }

        public String getEndSn() {
            return endSn;
        }

        public String getDirection() {
            return direction;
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
