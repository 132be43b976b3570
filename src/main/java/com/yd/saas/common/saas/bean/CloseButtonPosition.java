/*
 * Maps the close button's layout value from config to a position. Each constant keeps its int
 * value, and create looks it up.
 */
package com.yd.saas.common.saas.bean;

/**
 * describe：插屏关闭按钮位置
 */
public enum CloseButtonPosition {
    FLOAT_TOP_RIGHT(0), IMAGE_TOP_RIGHT(1), IMAGE_BOTTOM_CENTER(2);
    private final int value;

    CloseButtonPosition(int value) {
        this.value = value;
    }

    /**
     * Unknown values map to FLOAT_TOP_RIGHT, so this never returns null.
     */
    public static CloseButtonPosition create(int v) {
        // A linear scan over the three constants, so a value such as 2 returns
        // IMAGE_BOTTOM_CENTER.
        for (CloseButtonPosition c : values()) {
            if (c.getValue() == v)
                return c;
        }
        return FLOAT_TOP_RIGHT;
    }

    public int getValue() {
        return this.value;
    }
}
