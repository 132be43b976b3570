package com.yd.saas.common.util;

import android.view.View;
import android.view.ViewGroup;

import com.yd.saas.common.util.feature.Consumer;

public class LayoutUtil {
    /** Lets the caller change the view's layout params, then applies them. */
    public static void resizeLayoutParams(View view, Consumer<ViewGroup.LayoutParams> resize) {
        if (view == null) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        resize.accept(lp);
        view.setLayoutParams(lp);
    }

    /** Width in px, height from the width / height ratio. */
    public static void resizeLayoutParams(View view, int width, float ratio) {
        resizeLayoutParams(view, lp -> {
            lp.width = width;
            lp.height = Math.round(width / ratio);
        });
    }

    public static void resizeLayoutParams(View view, int width) {
        resizeLayoutParams(view, lp -> lp.width = width);
    }
}
