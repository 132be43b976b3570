package com.yd.saas.base.innterNative;

/**
 * How a native ad is drawn: by the app (NATIVE) or by the network (EXPRESS). The config's
 * ad_style: 0 native, 1 express.
 */
public enum NativeStyle {
    NONE, NATIVE, EXPRESS;

    public static NativeStyle create(int adStyle) {
        switch (adStyle) {
            case 0:
                return NATIVE;
            case 1:
                return EXPRESS;
            default:
                return NONE;
        }
    }
}
