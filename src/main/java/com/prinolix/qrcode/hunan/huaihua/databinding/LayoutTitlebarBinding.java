/*
 * Binds the layout_titlebar layout, a RelativeLayout root holding a title and a second text view.
 * The root is stored twice, as rootView and as rlTitle, while tv_more and tv_title are looked up
 * by ID in bind; the first that is missing ends binding with a NullPointerException naming it.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;

public final class LayoutTitlebarBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final RelativeLayout rlTitle;

    public final TextView tvMore;

    public final TextView tvTitle;

    private LayoutTitlebarBinding(RelativeLayout rootView, RelativeLayout rlTitle, TextView tvMore,
            TextView tvTitle) {
        this.rootView = rootView;
        this.rlTitle = rlTitle;
        this.tvMore = tvMore;
        this.tvTitle = tvTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static LayoutTitlebarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutTitlebarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; the optional addView afterwards attaches it and requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_titlebar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutTitlebarBinding bind(View rootView) {
        int id;
        missingId: {
            // Cast from the root itself, so it cannot be missing; a root that is not a
            // RelativeLayout throws ClassCastException here.
            RelativeLayout rlTitle = (RelativeLayout) rootView;

            id = R.id.tv_more;
            TextView tvMore = (TextView) rootView.findViewById(id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new LayoutTitlebarBinding((RelativeLayout) rootView, rlTitle, tvMore, tvTitle);
        }
        // getResourceName turns the failing ID into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
