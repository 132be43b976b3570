package com.lanmevik.media.view.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Draws one banner page's image into its ImageView. */
public abstract class YTImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
