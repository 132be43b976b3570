package com.yd.saas.s2s.sdk.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yd.saas.s2s.sdk.helper.ViewVisibleHelper;

/**
 * Root of the S2S template layouts; tells once when the template is first seen on screen.
 */
public class S2STemplateRootView extends FrameLayout {
    private ViewVisibleHelper mVisibleHelper;

    public S2STemplateRootView(Context context) {
        super(context);
    }

    public S2STemplateRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCheckVisable(Runnable onVisible) {
        if (mVisibleHelper != null) {
            mVisibleHelper.destroy();
        }
        mVisibleHelper = ViewVisibleHelper.bind(this, onVisible);
    }
}
