/*
 * Contract for a custom native ad view: title, CAT text, description and media with logo are set
 * through setters that return the interface for chaining.
 */
package com.yd.saas.base.inner;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.yd.saas.common.util.feature.Consumer;

public interface InnerNativeCustomView {

    View getAdView();

    InnerNativeCustomView setTitle(String title);

    InnerNativeCustomView setCAT(String cat);

    View getCATView();

    /**
     * Gives a callback that takes the icon bitmap.
     */
    Consumer<Bitmap> loadIcon();

    InnerNativeCustomView setDes(String des);

    InnerNativeCustomView setMediaView(View mediaView, Drawable logo);

    void render();
}
