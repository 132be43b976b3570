/*
 * A TextView styled from code as the shake hint: a black background with 24dp rounded corners,
 * white 16sp centred text and 20dp/10dp padding. A default label is set when the layout gives no
 * text. setBgOpacity changes only the background's alpha, play starts an endless rotation wobble,
 * and destroy stops it.
 */
package com.yd.saas.s2s.sdk.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

/**
 * The "shake" hint of a shake ad: a rounded dark label that wobbles while the ad is shown.
 */
public class ShakeView extends TextView {
    /**
     * Kept as a field so setBgOpacity can recolour the same drawable the view is already using.
     */
    private final GradientDrawable mBackground = new GradientDrawable();
    private RotateAnimation mAnimation;

    public ShakeView(Context context) {
        this(context, null);
    }

    public ShakeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mBackground.setCornerRadius(24 * density);
        mBackground.setColor(Color.BLACK);
        setBackground(mBackground);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(16);
        int padH = Math.round(20 * density), padV = Math.round(10 * density);
        setPadding(padH, padV, padH, padV);
        // Text from XML is kept, and the built-in hint is used only when the text is empty.
        if (getText().length() == 0) {
            setText("摇一摇 查看详情");
        }
    }

    /**
     * Background opacity in percent (0-100).
     */
    public void setBgOpacity(int percent) {
        // Clamped to 0-100 and then scaled. Example: 50 gives 127.5, rounded to 128; -5 gives 0;
        // 150 gives 255. The colour is always black, with only the alpha changing.
        int alpha = Math.round(Math.max(0, Math.min(100, percent)) * 255 / 100f);
        mBackground.setColor(Color.argb(alpha, 0, 0, 0));
        invalidate();
    }

    public void play() {
        // A second play() while animating does nothing, so the wobble isn't restarted.
        if (mAnimation != null) return;
        mAnimation = new RotateAnimation(-12, 12, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setDuration(1200);
        // The cycle interpolator swings the rotation back and forth twice in each 1200 ms run,
        // about the view's centre.
        mAnimation.setInterpolator(new CycleInterpolator(2));
        mAnimation.setRepeatCount(Animation.INFINITE);
        startAnimation(mAnimation);
    }

    public void destroy() {
        // Clearing the field lets a later play() start a fresh animation.
        clearAnimation();
        mAnimation = null;
    }
}
