/*
 * Nests per-line entries for a station: each entry holds the line's id, name, end stop and
 * direction, plus a text state, a numeric stop state and the target stop's order.
 * LiveKeySearchInfo's search-hit line extends the inner LineBean, so fields added there also
 * appear in search hits.
 */
package com.prinolix.qrcode.hunan.huaihua.net.getbean;

import java.util.List;

/**
 * The lines that serve a station, each with its state and the nearest approaching bus.
 */
public class LiveStationLineEnty {
    private List<LinesBean> lines;

    public List<LinesBean> getLines() {
        return lines;
    }

    public static class LinesBean {
        private LineBean line;
        private String state;
        private StnStateBean stnState;
        private TargetStationBean targetStation;

        public LineBean getLine() {
            return line;
        }

        public String getState() {
            return state;
        }

        public StnStateBean getStnState() {
            return stnState;
        }

        public TargetStationBean getTargetStation() {
            return targetStation;
        }

        public static class LineBean {
            private String lineId;
            private String name;
            private String endSn;
            private String direction;

            public String getLineId() {
                return lineId;
            }

            public String getName() {
                return name;
            }

            public String getEndSn() {
                return endSn;
            }

            public String getDirection() {
                return direction;
            }
        }

        public static class StnStateBean {
            /**
             * A number, unlike the text state above. This class gives its values no meaning.
             */
            private int value;

            public int getValue() {
                return value;
            }
        }

        public static class TargetStationBean {
            /**
             * The target stop's order is kept as text here, while TimeBusLineDetailBean keeps
             * orders as ints.
             */
            private String order;

            public String getOrder() {
                return order;
            }
        }
    }
}
