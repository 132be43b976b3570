// Stand-in for the native GIF decoder library: a Drawable that plays a FrameSequence.
package com.yd.base.media.gif;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public class FrameSequenceDrawable extends Drawable {
    /** Loop once, loop forever. */
    private static final int LOOP_ONCE = 1, LOOP_INF = 2;
    private final FrameSequence sequence;
    private int loopBehavior = LOOP_INF;
    private long start;
    private boolean running = true;

    public FrameSequenceDrawable(FrameSequence sequence) {
        this.sequence = sequence;
    }

    public void setLoopBehavior(int loopBehavior) {
        this.loopBehavior = loopBehavior;
    }

    @Override
    public void draw(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        if (start == 0) start = now;
        int duration = Math.max(1, sequence.movie.duration());
        long elapsed = now - start;
        if (loopBehavior == LOOP_ONCE && elapsed >= duration) running = false;
        sequence.movie.setTime(running ? (int) (elapsed % duration) : duration);
        canvas.save();
        canvas.scale((float) getBounds().width() / getIntrinsicWidth(), (float) getBounds().height() / getIntrinsicHeight(),
                getBounds().left, getBounds().top);
        sequence.movie.draw(canvas, getBounds().left, getBounds().top);
        canvas.restore();
        if (running) invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return Math.max(1, sequence.movie.width());
    }

    @Override
    public int getIntrinsicHeight() {
        return Math.max(1, sequence.movie.height());
    }

    /**
     * Alpha is ignored in this stub, unlike the library's drawable, which sets it on its frame
     * paint.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    /**
     * The filter is likewise ignored; the library sets it on that paint.
     */
    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
