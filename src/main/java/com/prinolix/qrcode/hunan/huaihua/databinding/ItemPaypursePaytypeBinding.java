/*
 * Inflates the item_paypurse_paytype layout, or wraps a view already inflated from it, and keeps
 * typed references to its child views so callers skip repeated lookups. Both inflate overloads
 * finish in bind, which alone does the lookups and throws a NullPointerException naming the
 * resource of any absent child. The root LinearLayout doubles as llPaytype, so both fields point
 * at one view.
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

public final class ItemPaypursePaytypeBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView ivPaytype;

    public final LinearLayout llPaytype;

    public final TextView tvPaytype;

    private ItemPaypursePaytypeBinding(LinearLayout rootView, ImageView ivPaytype, LinearLayout llPaytype,
            TextView tvPaytype) {
        this.rootView = rootView;
        this.ivPaytype = ivPaytype;
        this.llPaytype = llPaytype;
        this.tvPaytype = tvPaytype;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemPaypursePaytypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPaypursePaytypeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflates unattached and adds the view afterwards, so bind receives the layout's
        // own root; parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_paypurse_paytype, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPaypursePaytypeBinding bind(View rootView) {
        int id;
        // On a failed lookup the break leaves id set to the ID that failed, and the code after the
        // block turns it into the error message.
        missingId: {
            id = R.id.iv_paytype;
            ImageView ivPaytype = (ImageView) rootView.findViewById(id);
            if (ivPaytype == null) {
                break missingId;
            }

            // Taken from the root by cast with no null check, so it can never trigger the
            // missing-view error.
            LinearLayout llPaytype = (LinearLayout) rootView;

            id = R.id.tv_paytype;
            TextView tvPaytype = (TextView) rootView.findViewById(id);
            if (tvPaytype == null) {
                break missingId;
            }

            return new ItemPaypursePaytypeBinding((LinearLayout) rootView, ivPaytype, llPaytype, tvPaytype);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
