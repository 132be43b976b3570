/*
 * Lists self-hosted banner ads, each with an id, an image URL, a click URL and a width and height.
 */
package com.lanmevik.media.data;

import java.util.List;

public class YTJsonSelfBannerResult {
    public List<SelfBannerAd> bannerAds;

    public static class SelfBannerAd {
        public String bannerId;
        public String imgUrl;
        public String clickUrl;
        public int width;
        public int height;
    }
}
