/*
 * Draws a round countdown button and can animate it. onDraw paints a translucent black disc, then
 * a white arc that starts at the top and is sized by progress, then the centred text. start runs a
 * ValueAnimator from 100 to 0 that feeds updateProgress, so each frame triggers a redraw.
 */
package com.seldeno.sdk.core.ykview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The splash's skip button: the word 跳过 in a ring whose arc shows the time left (0-100).
 */
public class CountDownProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private int progress = 100;
    private long timeMillis = 5000;
    private ValueAnimator animator;

    public CountDownProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void updateProgress(int progress) {
        // Clamps to 0..100, so 130 draws a full ring and -5 draws none; invalidate schedules
        // onDraw.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    /**
     * Runs the ring down from full to empty over timeMillis.
     */
    public void start() {
        // Cancels any running animation first, so two animators never drive progress at once.
        stop();
        animator = ValueAnimator.ofInt(100, 0).setDuration(timeMillis);
        animator.addUpdateListener(animation -> updateProgress((Integer) animation.getAnimatedValue()));
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
        }
    }

    public void release() {
        stop();
        animator = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Sizing follows the shorter side so the disc fits. A 120x90 view gives size 90, stroke
        // 7.5 and text size about 25.7.
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, size / 2, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.WHITE);
        arc.set(getWidth() / 2f - size / 2 + stroke, getHeight() / 2f - size / 2 + stroke,
                getWidth() / 2f + size / 2 - stroke, getHeight() / 2f + size / 2 - stroke);
        // -90 degrees is twelve o'clock and the sweep runs clockwise at 3.6 degrees per point, so
        // progress 50 draws a half ring.
        canvas.drawArc(arc, -90, 360 * progress / 100f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(size / 3.5f);
        // ascent is negative, so subtracting half of ascent plus descent lowers the baseline until
        // the glyphs sit centred.
        canvas.drawText("跳过", getWidth() / 2f, getHeight() / 2f - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
