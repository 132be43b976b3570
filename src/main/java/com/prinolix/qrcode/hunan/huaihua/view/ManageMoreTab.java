package com.prinolix.qrcode.hunan.huaihua.view;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * Makes a tile of the More screen square: before its first draw, its height is set to its width.
 */
public class ManageMoreTab implements ViewTreeObserver.OnPreDrawListener {
    private final ImageView imageView;

    public ManageMoreTab(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onPreDraw() {
        int width = imageView.getWidth();
        if (width == 0) {
            return true;
        }
        imageView.getViewTreeObserver().removeOnPreDrawListener(this);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        if (params.height != width) {
            params.height = width;
            imageView.setLayoutParams(params);
            return false;
        }
        return true;
    }
}
