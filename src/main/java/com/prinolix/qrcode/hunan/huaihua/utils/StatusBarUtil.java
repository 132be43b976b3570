/*
 * Lets the activity's content draw under the status bar and colors the bar, either fully clear or
 * dark, through setForImageView, which both public methods call. When a view is passed, its top
 * padding becomes its original padding plus the status bar height. The original padding is taken
 * the first time and kept in a map, so repeated calls or switching between the two modes never add
 * the height twice.
 */
package com.prinolix.qrcode.hunan.huaihua.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 状态栏：内容延伸到状态栏下（顶部为图片时）
 */
public class StatusBarUtil {

    /**
     * Weak keys let a view be collected once nothing else refers to it, taking its saved padding
     * with it.
     */
    private static final Map<View, Integer> sOriginalPaddingTop = new WeakHashMap<>();

    /**
     * 全透明状态栏，needOffsetView 不为空时下移它一个状态栏高度
     */
    public static void setTransparentForImageView(Activity activity, View needOffsetView) {
        setForImageView(activity, Color.TRANSPARENT, needOffsetView);
    }

    /**
     * 半透明状态栏（滚动后顶部内容不再是图片时）
     */
    public static void setTranslucentForImageView(Activity activity, View needOffsetView) {
        // Alpha 112 of 255 is black at about 44% opacity.
        setForImageView(activity, Color.argb(112, 0, 0, 0), needOffsetView);
    }

    private static void setForImageView(Activity activity, int color, View needOffsetView) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor only takes effect with DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // TRANSLUCENT_STATUS cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN puts content under the status bar; LAYOUT_STABLE keeps the insets
        // steady as bars change.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(color);
        if (needOffsetView != null) {
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // If the system dimension is not found, the height is 0 and the view keeps its
            // original top padding.
            int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
            Integer baseTop = sOriginalPaddingTop.get(needOffsetView);
            if (baseTop == null) {
                baseTop = needOffsetView.getPaddingTop();
                sOriginalPaddingTop.put(needOffsetView, baseTop);
            }
            needOffsetView.setPadding(needOffsetView.getPaddingLeft(), baseTop + height,
                    needOffsetView.getPaddingRight(), needOffsetView.getPaddingBottom());
        }
    }
}
