/*
 * Keeps picker settings in one process-wide instance. The chained setters change it, and
 * ImagePickerActivity reads it when it starts, because start puts nothing in the intent. Settings
 * persist on the singleton after a pick, so each caller must set every option it relies on before
 * calling start.
 */
package com.prinolix.qrcode.hunan.huaihua.imgpicker;

import android.app.Activity;
import android.content.Intent;

/**
 * Settings of the picture picker, then start(activity, requestCode). The chosen file paths come back
 * to the caller's onActivityResult as the ArrayList<String> extra EXTRA_SELECT_ITEMS.
 */
public class ImagePicker {
    public static final String EXTRA_SELECT_ITEMS = "selectItems";

    private static ImagePicker instance;

    boolean showCamera;
    boolean showImage = true;
    boolean showVideo;
    boolean singleType;
    int maxCount = 1;
    /**
     * If this is null, the activity skips loading and the picture cells stay blank.
     */
    ImageLoader imageLoader;

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public ImagePicker showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public ImagePicker showImage(boolean showImage) {
        this.showImage = showImage;
        return this;
    }

    public ImagePicker showVideo(boolean showVideo) {
        this.showVideo = showVideo;
        return this;
    }

    /** Pictures and videos may not be chosen together. */
    public ImagePicker setSingleType(boolean singleType) {
        this.singleType = singleType;
        return this;
    }

    public ImagePicker setMaxCount(int maxCount) {
        // Values below 1 are raised to 1; for example, setMaxCount(0) stores 1. This guarantees
        // the activity's size check can be met by a single pick.
        this.maxCount = Math.max(1, maxCount);
        return this;
    }

    public ImagePicker setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class), requestCode);
    }
}
