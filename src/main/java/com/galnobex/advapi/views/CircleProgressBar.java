/*
 * Draws a translucent black disc and, over it, a white arc that starts at twelve o'clock and runs
 * clockwise through sweep degrees. startProgress animates sweep linearly from 0 to 360 over the
 * given duration and calls invalidate on every frame, so onDraw repaints the ring at its new
 * length. Until startProgress runs, sweep is 0 and only the disc shows.
 */
package com.galnobex.advapi.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Round countdown behind the splash skip button: a dark disc whose white ring fills up over the given time.
 */
public class CircleProgressBar extends View {
    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float sweep;

    public CircleProgressBar(Context context) {
        super(context);
        // Alpha 0x99 is 153 of 255, about 60 percent opaque.
        discPaint.setColor(0x99000000);
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStyle(Paint.Style.STROKE);
        // A ring 3 dp thick, e.g. 9 px at density 3.
        ringPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void startProgress(long durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweep = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        // Uses the shorter side, so the disc stays round in a view that is not square.
        float size = Math.min(getWidth(), getHeight());
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, size / 2f, discPaint);
        // Inset by half the stroke width, so the whole ring lies inside the size-by-size square
        // instead of being clipped at its edge.
        bounds.set(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2);
        canvas.drawArc(bounds, -90, sweep, false, ringPaint);
    }
}
