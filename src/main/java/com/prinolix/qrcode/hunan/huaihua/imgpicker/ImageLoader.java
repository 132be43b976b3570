package com.prinolix.qrcode.hunan.huaihua.imgpicker;

import android.widget.ImageView;

/**
 * Draws a picture file into a cell of the picker.
 */
public interface ImageLoader {
    void loadImage(ImageView imageView, String imagePath);
}
