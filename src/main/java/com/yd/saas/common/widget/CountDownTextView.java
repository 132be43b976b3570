package com.yd.saas.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A label that counts down once a second from its count (5 by default), showing the text the tick
 * function makes of each remaining value and running the finish action at zero.
 */
public class CountDownTextView extends TextView {
    public interface OnTick {
        String onTick(int remaining);
    }

    private static final long TICK = 1000;
    private int mCount = 5;
    private int mRemaining;
    private OnTick mOnTick = String::valueOf;
    private Runnable mFinish;
    private final Runnable mTickRunnable = this::tick;

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTick(OnTick onTick) {
        mOnTick = onTick;
    }

    public void setFinish(Runnable finish) {
        mFinish = finish;
    }

    /**
     * Seconds to count; zero or less keeps the current count.
     */
    public void setCount(int count) {
        if (count > 0) {
            mCount = count;
        }
    }

    public void start() {
        removeCallbacks(mTickRunnable);
        mRemaining = mCount;
        setText(mOnTick.onTick(mRemaining));
        postDelayed(mTickRunnable, TICK);
    }

    public void cancel() {
        removeCallbacks(mTickRunnable);
    }

    private void tick() {
        mRemaining--;
        if (mRemaining <= 0) {
            if (mFinish != null) mFinish.run();
            return;
        }
        setText(mOnTick.onTick(mRemaining));
        postDelayed(mTickRunnable, TICK);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancel();
    }
}
