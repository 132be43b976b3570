package com.lanmevik.media.data;

import java.util.List;

/** The ad-config server's answer: one entry per provider, each with its positions. */
public class YTAdRespData {
    public List<ProviderData> data;

    public static class ProviderData {
        public String provider;
        public String appId;
        public List<PositionData> position;
    }

    public static class PositionData {
        public String positionId;
        public String type;
        public int weight;
        public int isChaping;
        public String op;
        public String versions;
        public int chapingSize;
        public int chapingHotZone;
        public int closeSize;
        public int countDown;
        public int closePosition;
        public int transparent;
    }
}
