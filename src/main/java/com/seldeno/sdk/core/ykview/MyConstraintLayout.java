/*
 * ConstraintLayout that can take over a finger-up gesture from its children. When the touch ends
 * outside two tagged children, it intercepts the event so those children do not receive the
 * release. The children are found by the tags skipView and startThird, and only while they are
 * visible. Interception can be switched off from outside through setIsInterceptor, and all other
 * actions pass on to the children.
 */
package com.seldeno.sdk.core.ykview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public class MyConstraintLayout extends ConstraintLayout {

    public MyConstraintLayout(Context context) {
        super(context);
    }

    public MyConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        float x = ev.getX();
        float y = ev.getY();
        // An ACTION_UP that is not intercepted falls through into the ACTION_CANCEL case and ends
        // at its break, so the method returns false.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                // Returning true makes the framework send ACTION_CANCEL to the child that was
                // receiving the gesture, so that child's click does not fire.
                if (isCanInterceptTouchEvent(ev)) {
                    return true;

                }
            case MotionEvent.ACTION_CANCEL:

                break;
        }
        return false;
    }

    //允许点击拦截
    private boolean shouldInterceptTouchEvent = true;
    private View skipView;

    //外部设置可以监听
    public void setIsInterceptor(boolean isInterceptor) {
        this.shouldInterceptTouchEvent = isInterceptor;
    }

    /**
     * Returns the first visible child whose tag equals skipView, or null; hidden children are
     * ignored.
     */
    private View findSkipView() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = this.getChildAt(i);
            if ("skipView".equals(childView.getTag()) && childView.getVisibility() == View.VISIBLE) {
                return childView;
            }
        }
        return null;
    }

    private View findStartThirdView() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = this.getChildAt(i);
            if ("startThird".equals(childView.getTag()) && childView.getVisibility() == View.VISIBLE) {
                return childView;
            }
        }
        return null;
    }

    /**
     * Intercepts only when a visible startThird child exists and the point lies outside both it
     * and the skip view. With no visible skip view, isInSkipView stays true, so nothing is
     * intercepted. Example: startThird spans 0,0 to 100,100 and the skip view spans 200,0 to
     * 300,50; an up at 150,150 lies outside both, so the result is true.
     */
    private boolean isCanInterceptTouchEvent(MotionEvent ev) {
        if (!shouldInterceptTouchEvent) {
            return false;
        }
        View startThirdView = findStartThirdView();
        if (startThirdView == null) {
            return false;
        }
        boolean isInSkipView = true;
        int tempX = (int) ev.getX();
        int tempY = (int) ev.getY();
        //获取到容器内子View的位置
        Rect startThirdViewRect = new Rect(startThirdView.getLeft(), startThirdView.getTop(), startThirdView.getRight(), startThirdView.getBottom());
        View skipView = findSkipView();
        if (skipView != null) {
            Rect flRect = new Rect(skipView.getLeft(), skipView.getTop(), skipView.getRight(), skipView.getBottom());
            isInSkipView = flRect.contains(tempX, tempY);
        }


        return !startThirdViewRect.contains(tempX, tempY) && !isInSkipView;
    }
}
