/*
 * Inflates or wraps the item_payservicecharge_patypeselect layout and exposes its root
 * LinearLayout and one TextView found by ID. inflate delegates to bind, which throws a
 * NullPointerException carrying the resource name when the TextView is absent.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;

public final class ItemPayservicechargePatypeselectBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView tvPaytype;

    private ItemPayservicechargePatypeselectBinding(LinearLayout rootView, TextView tvPaytype) {
        this.rootView = rootView;
        this.tvPaytype = tvPaytype;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemPayservicechargePatypeselectBinding inflate(LayoutInflater inflater) {
        // Passes a null parent, so the inflated view is detached and any layout parameters
        // declared on its root are not applied by a parent.
        return inflate(inflater, null, false);
    }

    public static ItemPayservicechargePatypeselectBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_payservicecharge_patypeselect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPayservicechargePatypeselectBinding bind(View rootView) {
        int id;
        // With a single lookup, id can only hold tv_paytype when the block is left early, so the
        // message always names that view.
        missingId: {
            id = R.id.tv_paytype;
            TextView tvPaytype = (TextView) rootView.findViewById(id);
            if (tvPaytype == null) {
                break missingId;
            }

            return new ItemPayservicechargePatypeselectBinding((LinearLayout) rootView, tvPaytype);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
