/*
 * Small view helpers for building ad layouts: detaching a view, inflating without a parent,
 * showing optional text and measuring a view's natural size.
 */
package com.yd.saas.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

public class ViewHelper {
    /**
     * A view that still has a parent cannot be added to another one, so callers detach it here
     * first; only a ViewGroup parent is asked to remove it.
     */
    public static void removeParent(View view) {
        if (view == null) return;
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    public static ViewGroup.LayoutParams getMatchParent() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public static View inflate(Context context, int layoutId) {
        // With a null root, the layout's top-level layout_ attributes are not applied, so the
        // caller sets layout params when it adds the view.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    /** Shows the text, or hides the view when there is none. */
    public static void setTextView(TextView textView, String text) {
        if (textView == null) return;
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /** The view's own wrap-content size: {width, height}. */
    public static int[] selfMeasure(View view) {
        // UNSPECIFIED with size 0 lets the view choose its own size on both axes; the call
        // overwrites the view's previous measured size until the next layout pass.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }
}
