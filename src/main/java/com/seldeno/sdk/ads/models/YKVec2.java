package com.seldeno.sdk.ads.models;

/**
 * A screen point in pixels.
 */
public class YKVec2 {
    public final int x;
    public final int y;

    public YKVec2(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
