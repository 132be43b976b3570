package com.lanmevik.media.data;

import java.util.List;

/** The ad-config server's answer: one entry per provider, each with its positions (the provider is set on conversion). */
public class YTAdRespData {
    public List<ProviderData> data;

    public static class ProviderData {
        public String provider;
        public String appId;
        public List<YTPositionNewData> position;
    }
}
