/*
 * Provides typed access to the item_route_search layout: an image view and three text views
 * beneath a root LinearLayout. Inflation and binding are separate steps joined by inflate, so a
 * view inflated elsewhere can go straight to bind. bind performs four checked lookups and stops at
 * the first absent ID with a NullPointerException that includes its resource name.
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

public final class ItemRouteSearchBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView ivTemp;

    public final TextView tvLineMsg;

    public final TextView tvNearSta;

    public final TextView tvWay;

    private ItemRouteSearchBinding(LinearLayout rootView, ImageView ivTemp, TextView tvLineMsg, TextView tvNearSta,
            TextView tvWay) {
        this.rootView = rootView;
        this.ivTemp = ivTemp;
        this.tvLineMsg = tvLineMsg;
        this.tvNearSta = tvNearSta;
        this.tvWay = tvWay;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemRouteSearchBinding inflate(LayoutInflater inflater) {
        // Detached inflation: the view belongs to no parent until the caller adds it.
        return inflate(inflater, null, false);
    }

    public static ItemRouteSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here keeps the inflater's return value the new layout root; the attach is
        // done by addView just below.
        View root = inflater.inflate(R.layout.item_route_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemRouteSearchBinding bind(View rootView) {
        int id;
        // Each failed check breaks out with id already set, so tv_nearSta missing after the first
        // two succeed gives a message naming tv_nearSta.
        missingId: {
            id = R.id.iv_temp;
            ImageView ivTemp = (ImageView) rootView.findViewById(id);
            if (ivTemp == null) {
                break missingId;
            }

            id = R.id.tv_line_msg;
            TextView tvLineMsg = (TextView) rootView.findViewById(id);
            if (tvLineMsg == null) {
                break missingId;
            }

            id = R.id.tv_nearSta;
            TextView tvNearSta = (TextView) rootView.findViewById(id);
            if (tvNearSta == null) {
                break missingId;
            }

            id = R.id.tv_way;
            TextView tvWay = (TextView) rootView.findViewById(id);
            if (tvWay == null) {
                break missingId;
            }

            return new ItemRouteSearchBinding((LinearLayout) rootView, ivTemp, tvLineMsg, tvNearSta, tvWay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
