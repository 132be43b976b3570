/*
 * Thin wrappers that read a drawable or colour resource by id through ContextCompat, so callers
 * need no API-level checks.
 */
package com.prinolix.qrcode.hunan.huaihua.bigtools;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class MyDrawableUtils {

    public static Drawable getDrawble(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
