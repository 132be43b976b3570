/*
 * Same shape as the splash model but without startAdId; the field names match the JSON keys shown
 * in the class comment.
 */
package com.lanmevik.media.data;

/** Self-hosted interstitial image: {"results":{"imgUrl","clickUrl","displaySeconds"}}. */
public class YTSplashRespModel {
    public Results results;

    public static class Results {
        public String imgUrl;
        public String clickUrl;
        public int displaySeconds;
    }
}
