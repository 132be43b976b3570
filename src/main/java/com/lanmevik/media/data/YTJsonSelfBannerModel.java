/*
 * Top-level wrapper; its results field holds the list of self-hosted banner ads.
 */
package com.lanmevik.media.data;

public class YTJsonSelfBannerModel {
    public YTJsonSelfBannerResult results;
}
