/*
 * Interstitial orientation stored as an int; create maps 0 and 1 to their constants and any other
 * number, such as 5, to VERTICAL.
 */
package com.yd.saas.common.saas.bean;

/**
 * describe：插屏样式
 */
public enum Orientation {
    VERTICAL(0), HORIZONTAL(1);
    private final int value;

    Orientation(int value) {
        this.value = value;
    }

    public static Orientation create(int v) {
        for (Orientation c : values()) {
            if (c.getValue() == v)
                return c;
        }
        return VERTICAL;
    }

    public int getValue() {
        return this.value;
    }

}
