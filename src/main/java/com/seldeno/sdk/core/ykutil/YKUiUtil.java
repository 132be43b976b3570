package com.seldeno.sdk.core.ykutil;

import android.content.res.Resources;

public class YKUiUtil {
    /**
     * dp to px by the screen's density.
     */
    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
