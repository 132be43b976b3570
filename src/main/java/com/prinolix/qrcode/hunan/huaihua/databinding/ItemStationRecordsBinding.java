/*
 * Binds the item_station_records layout, a LinearLayout root holding one record TextView. Both
 * inflate overloads pass their result to bind, which looks up tv_record and throws a
 * NullPointerException naming it when absent.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;

public final class ItemStationRecordsBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView tvRecord;

    private ItemStationRecordsBinding(LinearLayout rootView, TextView tvRecord) {
        this.rootView = rootView;
        this.tvRecord = tvRecord;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemStationRecordsBinding inflate(LayoutInflater inflater) {
        // A null parent means the returned view is not attached anywhere and the caller must add
        // it to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    public static ItemStationRecordsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToParent false so that bind always gets the inflated root; attaching
        // afterwards needs a non-null parent.
        View root = inflater.inflate(R.layout.item_station_records, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemStationRecordsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tv_record;
            TextView tvRecord = (TextView) rootView.findViewById(id);
            if (tvRecord == null) {
                break missingId;
            }

            // The root is cast to LinearLayout without a check; another root type raises
            // ClassCastException here.
            return new ItemStationRecordsBinding((LinearLayout) rootView, tvRecord);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
