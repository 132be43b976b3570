package com.prinolix.qrcode.hunan.huaihua.utils.glide;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Image loading through Glide.
 */
public class GlideUtil {

    /** Loads url into view, showing placeholder while loading and when the load fails. */
    public static void loadObject(Context context, String url, ImageView view, int placeholder) {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(view);
    }
}
