package com.yd.saas.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the interstitial that lets only meant touches through. Pattern 0: a touch that starts
 * outside every filter view is swallowed (no filter views: all pass). Pattern 2: a touch passes
 * only when the out-intercept check accepts its point (a hit rain item); the rest is swallowed.
 */
public class InterceptClickLayout extends FrameLayout {
    public interface OutIntercept {
        boolean intercept(float x, float y);
    }

    private final List<View> mFilterViews = new ArrayList<>();
    private final Rect mRect = new Rect();
    private int mPattern;
    private OutIntercept mOutIntercept;
    private boolean mBlocked;

    public InterceptClickLayout(Context context) {
        super(context);
    }

    public InterceptClickLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFilterViews(View... views) {
        if (views == null) return;
        for (View view : views) {
            if (view != null && !mFilterViews.contains(view)) mFilterViews.add(view);
        }
    }

    public void setFilterPattern(int pattern) {
        mPattern = pattern;
    }

    public void setOutIntercept(OutIntercept outIntercept) {
        mOutIntercept = outIntercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mBlocked = isBlocked(ev);
        }
        return mBlocked;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mBlocked || super.onTouchEvent(event);
    }

    private boolean isBlocked(MotionEvent ev) {
        if (mPattern == 2) {
            return mOutIntercept == null || !mOutIntercept.intercept(ev.getX(), ev.getY());
        }
        if (mFilterViews.isEmpty()) return false;
        int x = Math.round(ev.getRawX()), y = Math.round(ev.getRawY());
        for (View view : mFilterViews) {
            if (view.isShown() && view.getGlobalVisibleRect(mRect) && mRect.contains(x, y)) return false;
        }
        return true;
    }
}
