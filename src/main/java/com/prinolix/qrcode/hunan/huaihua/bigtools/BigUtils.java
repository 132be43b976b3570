/*
 * Changes only the given activity window's brightness and leaves the system setting alone.
 */
package com.prinolix.qrcode.hunan.huaihua.bigtools;

import android.app.Activity;
import android.view.WindowManager;

public class BigUtils {

    /** Sets this window's screen brightness, 0 (dark) to 255 (full). */
    public static void setLight(Activity activity, int brightness) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Float division maps 0-255 onto the window's 0-1 scale; for example, 128 gives about
        // 0.502.
        params.screenBrightness = brightness / 255f;
        activity.getWindow().setAttributes(params);
    }
}
