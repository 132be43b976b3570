package com.lanmevik.media.data;

/** Look of a self-hosted banner: corner radius and margins in dp, container width in px (-1: screen width). */
public class SelfBannerParams {
    public int imageRadius;
    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;
    public int containerWidth = -1;
}
