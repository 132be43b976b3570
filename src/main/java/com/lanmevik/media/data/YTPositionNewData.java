package com.lanmevik.media.data;

/** One ad position of a provider, as the managers pick it by type. */
public class YTPositionNewData {
    public String provider;
    public String positionId;
    public String type;
    public int weight;
    public int isChaping;
    public String op;
    public String versions;
    /** Width of the native interstitial, percent of the screen width. */
    public int chapingSize;
    /** 1: the whole ad is clickable; otherwise only its image. */
    public int chapingHotZone;
    /** Close button size in dp. */
    public int closeSize;
    /** Seconds before the native interstitial closes itself. */
    public int countDown;
    /** 1: close button at the top left; otherwise top right. */
    public int closePosition;
    /** Opacity of the dimmed background, percent. */
    public int transparent;
}
