package com.yd.saas.api.mixNative;

import android.graphics.Bitmap;
import android.view.View;

import java.util.List;

/**
 * What a self-rendered native ad shows. getAdType: 0 single image, 1 three images, 2 large
 * image, 3 video.
 */
public interface NativeMaterial {
    String getTitle();

    String getDescription();

    String getCallToAction();

    String getIconUrl();

    String getMainImageUrl();

    String getAdLogoUrl();

    List<String> getImageUrlList();

    Bitmap getAdLogo();

    View getAdMediaView();

    int getAdType();

    long getVideoDuration();

    NativeAdAppInfo getAdAppInfo();
}
