/*
 * A FrameLayout with no added behaviour, used as the container type that
 * NativeAd.renderAdContainer renders into; each constructor just forwards to FrameLayout.
 */
package com.yd.saas.api.mixNative;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
