/*
 * Fields are named after the JSON keys shown in the class comment; startAdId and displaySeconds
 * are plain ints, so they stay 0 when not filled in.
 */
package com.lanmevik.media.data;

/** Self-hosted splash: {"results":{"imgUrl","clickUrl","startAdId","displaySeconds"}}. */
public class YTJsonSplashImageModel {
    public Results results;

    public static class Results {
        public String imgUrl;
        public String clickUrl;
        public int startAdId;
        public int displaySeconds;
    }
}
