/*
 * Fires a callback once, the first time a view is shown with at least half of its area on screen.
 * While the view is attached, its tree observer checks on every pre-draw and scroll, and a posted
 * runnable checks every 500 ms. Detaching removes the observers and the timer. The attach listener
 * stays, so attaching again resumes the checks. After the callback or destroy, done stays true and
 * nothing is watched again.
 */
package com.yd.saas.s2s.sdk.helper;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Calls back once when the bound view is first shown on screen with at least half of its area
 * visible. It checks on every layout, draw and scroll of the view's window, and while attached
 * also every 500 ms.
 */
public class ViewVisibleHelper implements ViewTreeObserver.OnPreDrawListener, ViewTreeObserver.OnScrollChangedListener,
        View.OnAttachStateChangeListener {
    private static final long CHECK_INTERVAL = 500;
    private final Runnable mCallback;
    /**
     * One shared Runnable instance, so removeCallbacks can cancel the pending repeat.
     */
    private final Runnable mCheck = this::checkAndRepeat;
    /**
     * Reused for every check to avoid allocating on each frame.
     */
    private final Rect mRect = new Rect();
    private View mView;
    private boolean done;

    private ViewVisibleHelper(Runnable callback) {
        mCallback = callback;
    }

    public static ViewVisibleHelper bind(View view, Runnable callback) {
        ViewVisibleHelper helper = new ViewVisibleHelper(callback);
        helper.bindView(view);
        return helper;
    }

    /**
     * Moves the watch to another view; a callback already made is not made again.
     */
    public void bindView(View view) {
        unbind();
        mView = view;
        // After the callback or destroy, a new view is stored but not watched.
        if (view == null || done) return;
        view.addOnAttachStateChangeListener(this);
        if (view.isAttachedToWindow()) {
            onViewAttachedToWindow(view);
        }
    }

    public void destroy() {
        unbind();
        mView = null;
        done = true;
    }

    private void unbind() {
        if (mView == null) return;
        mView.removeOnAttachStateChangeListener(this);
        removeObservers(mView);
    }

    private void removeObservers(View view) {
        view.removeCallbacks(mCheck);
        ViewTreeObserver observer = view.getViewTreeObserver();
        // A tree observer that is no longer alive throws on removal, so it is skipped; its
        // listeners died with it.
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
            observer.removeOnScrollChangedListener(this);
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        ViewTreeObserver observer = v.getViewTreeObserver();
        observer.addOnPreDrawListener(this);
        observer.addOnScrollChangedListener(this);
        // The first timed check is posted, so a view that is already visible fires without waiting
        // for a scroll or draw.
        v.post(mCheck);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Only the observers and timer go; the attach listener stays, so the checks restart on the
        // next attach.
        removeObservers(v);
    }

    @Override
    public boolean onPreDraw() {
        check();
        // Returning true lets the draw go on; the check only watches.
        return true;
    }

    @Override
    public void onScrollChanged() {
        check();
    }

    private void checkAndRepeat() {
        check();
        if (!done && mView != null) {
            mView.postDelayed(mCheck, CHECK_INTERVAL);
        }
    }

    private void check() {
        View view = mView;
        if (done || view == null || !view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) return;
        if (!view.getGlobalVisibleRect(mRect)) return;
        // The areas are multiplied as long so large views cannot overflow an int.
        long visible = (long) mRect.width() * mRect.height();
        long total = (long) view.getWidth() * view.getHeight();
        // Half or more counts as visible: for a 1080 by 600 view, 1080 by 250 visible (540000
        // doubled, under 648000) waits, while 1080 by 300 fires.
        if (visible * 2 < total) return;
        // done is set and the listeners are removed before the callback, so a check that runs
        // again or a rebind during the callback cannot fire it twice.
        done = true;
        unbind();
        mCallback.run();
    }
}
