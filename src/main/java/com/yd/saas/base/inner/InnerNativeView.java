package com.yd.saas.base.inner;

import android.view.View;
import android.view.ViewGroup;

import com.yd.saas.api.mixNative.NativeAdView;

/**
 * A view built for one native ad: its container, the views that count as clicks, and the hook run
 * when the ad is clicked.
 */
public interface InnerNativeView {
    View getCATView();

    View[] getClicks();

    NativeAdView getNativeAdView();

    ViewGroup getSelfView();

    void onClicked();
}
