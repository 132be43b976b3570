package com.prinolix.qrcode.hunan.huaihua.bigtools;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.prinolix.qrcode.hunan.huaihua.imgpicker.ImageLoader;

/**
 * The picker's ImageLoader through Glide: a centre-cropped thumbnail of the file.
 */
public class GlideLoader implements ImageLoader {

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext()).load(imagePath).centerCrop().into(imageView);
    }
}
