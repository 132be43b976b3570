/*
 * Density and screen-size helpers built on the context's display metrics, plus a check for whether
 * an intent resolves to an activity.
 */
package com.lanmevik.media.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class PandaUtils {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // which gives 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** True when some installed activity can handle the intent. */
    public static boolean isInstall(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
