/*
 * A single shared entry point for image loading. It hands each url and ImageView straight to
 * ImageLoader.loadImage and keeps no state of its own.
 */
package com.yd.saas.common.util;

import android.widget.ImageView;

public class ImageLoadManager {
    private static final ImageLoadManager INSTANCE = new ImageLoadManager();

    public static ImageLoadManager getInstance() {
        return INSTANCE;
    }

    public void loadImage(String url, ImageView imageView) {
        ImageLoader.loadImage(url, imageView);
    }
}
