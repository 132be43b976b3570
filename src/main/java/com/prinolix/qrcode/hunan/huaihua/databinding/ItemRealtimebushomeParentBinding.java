/*
 * Binds the item_realtimebushome_parent layout: inflates it when asked, then finds the arrow image
 * and two text views by ID under the root LinearLayout and stores them in final fields. Lookups
 * run in bind in field order, and the first one that comes back null stops binding with a
 * NullPointerException naming the missing ID.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;

public final class ItemRealtimebushomeParentBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView ivArrow;

    public final TextView tvMiles;

    public final TextView tvSite;

    private ItemRealtimebushomeParentBinding(LinearLayout rootView, ImageView ivArrow, TextView tvMiles,
            TextView tvSite) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.tvMiles = tvMiles;
        this.tvSite = tvSite;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemRealtimebushomeParentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRealtimebushomeParentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches by itself; when attachToParent is true the view is added to
        // parent separately, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_realtimebushome_parent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemRealtimebushomeParentBinding bind(View rootView) {
        int id;
        // id is reassigned before each lookup so that, after a break, it names the view that was
        // not found; with iv_arrow and tv_site both missing, only iv_arrow is reported.
        missingId: {
            id = R.id.iv_arrow;
            ImageView ivArrow = (ImageView) rootView.findViewById(id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.tv_miles;
            TextView tvMiles = (TextView) rootView.findViewById(id);
            if (tvMiles == null) {
                break missingId;
            }

            id = R.id.tv_site;
            TextView tvSite = (TextView) rootView.findViewById(id);
            if (tvSite == null) {
                break missingId;
            }

            return new ItemRealtimebushomeParentBinding((LinearLayout) rootView, ivArrow, tvMiles, tvSite);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
