/*
 * Wraps the item_rechargecard_paytype layout, whose root is a RelativeLayout, with typed
 * references to two image views and one text view. inflate creates the view and hands it to bind;
 * bind looks each child up by ID and either builds the binding or throws a NullPointerException
 * naming the first ID it could not find.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;

public final class ItemRechargecardPaytypeBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView ivPaytype;

    public final ImageView ivPaytypeSelect;

    public final TextView tvPaytype;

    private ItemRechargecardPaytypeBinding(RelativeLayout rootView, ImageView ivPaytype, ImageView ivPaytypeSelect,
            TextView tvPaytype) {
        this.rootView = rootView;
        this.ivPaytype = ivPaytype;
        this.ivPaytypeSelect = ivPaytypeSelect;
        this.tvPaytype = tvPaytype;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemRechargecardPaytypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRechargecardPaytypeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached even when attachToParent is true; the explicit addView then attaches
        // it, which fails on a null parent.
        View root = inflater.inflate(R.layout.item_rechargecard_paytype, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemRechargecardPaytypeBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.iv_paytype;
            ImageView ivPaytype = (ImageView) rootView.findViewById(id);
            if (ivPaytype == null) {
                break missingId;
            }

            id = R.id.iv_paytype_select;
            ImageView ivPaytypeSelect = (ImageView) rootView.findViewById(id);
            if (ivPaytypeSelect == null) {
                break missingId;
            }

            id = R.id.tv_paytype;
            TextView tvPaytype = (TextView) rootView.findViewById(id);
            if (tvPaytype == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout here, only after all three lookups succeed; a
            // root of another type fails with ClassCastException rather than the missing-view
            // error.
            return new ItemRechargecardPaytypeBinding((RelativeLayout) rootView, ivPaytype, ivPaytypeSelect, tvPaytype);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
