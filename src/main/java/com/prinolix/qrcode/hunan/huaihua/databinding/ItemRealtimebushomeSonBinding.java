/*
 * Holds the views of the item_realtimebushome_son layout: one image and three text views found
 * under a LinearLayout root. Callers either inflate the layout through one of the two inflate
 * methods or pass an existing view to bind; every path ends in bind, which checks each lookup and
 * throws a NullPointerException with the resource name of the first one missing.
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

public final class ItemRealtimebushomeSonBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView ivColect;

    /**
     * Typed as a TextView, and bind casts the view found at iv_station_no to that type, so the
     * layout must place a TextView there.
     */
    public final TextView ivStationNo;

    public final TextView tvNext;

    public final TextView tvRoute;

    private ItemRealtimebushomeSonBinding(LinearLayout rootView, ImageView ivColect, TextView ivStationNo,
            TextView tvNext, TextView tvRoute) {
        this.rootView = rootView;
        this.ivColect = ivColect;
        this.ivStationNo = ivStationNo;
        this.tvNext = tvNext;
        this.tvRoute = tvRoute;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemRealtimebushomeSonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRealtimebushomeSonBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_realtimebushome_son, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemRealtimebushomeSonBinding bind(View rootView) {
        int id;
        // Lookups are tried in the order iv_colect, iv_station_no, tv_next, tv_route; the error
        // reports the earliest missing one.
        missingId: {
            id = R.id.iv_colect;
            ImageView ivColect = (ImageView) rootView.findViewById(id);
            if (ivColect == null) {
                break missingId;
            }

            id = R.id.iv_station_no;
            TextView ivStationNo = (TextView) rootView.findViewById(id);
            if (ivStationNo == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView tvNext = (TextView) rootView.findViewById(id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tv_route;
            TextView tvRoute = (TextView) rootView.findViewById(id);
            if (tvRoute == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded, so none of the public fields is ever
            // null.
            return new ItemRealtimebushomeSonBinding((LinearLayout) rootView, ivColect, ivStationNo, tvNext, tvRoute);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
