package com.yd.saas.base.inner;

import android.graphics.Bitmap;

/**
 * A custom view that draws the ad logo itself.
 */
public interface InnerNativeAdLogo {
    void setAdLogo(Bitmap logo);
}
