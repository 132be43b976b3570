/*
 * Binds the layout_consumrecords_typeselect layout, which pairs a consume option and a recharge
 * option, each with a RelativeLayout, a TextView and a plain View. The root LinearLayout is
 * exposed both through getRoot and as llTypeSelect. inflate hands the new view to bind; bind
 * checks six lookups in a fixed order and throws a NullPointerException naming the first absent
 * ID, so a successful binding has no null fields.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;

public final class LayoutConsumrecordsTypeselectBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Same object as rootView, assigned from the root in bind rather than looked up by ID.
     */
    public final LinearLayout llTypeSelect;

    public final RelativeLayout rlTypeConsume;

    public final RelativeLayout rlTypeRecharge;

    public final TextView tvTypeConsume;

    public final TextView tvTypeRecharge;

    public final View vTypeConsume;

    public final View vTypeRecharge;

    private LayoutConsumrecordsTypeselectBinding(LinearLayout rootView, LinearLayout llTypeSelect,
            RelativeLayout rlTypeConsume, RelativeLayout rlTypeRecharge, TextView tvTypeConsume,
            TextView tvTypeRecharge, View vTypeConsume, View vTypeRecharge) {
        this.rootView = rootView;
        this.llTypeSelect = llTypeSelect;
        this.rlTypeConsume = rlTypeConsume;
        this.rlTypeRecharge = rlTypeRecharge;
        this.tvTypeConsume = tvTypeConsume;
        this.tvTypeRecharge = tvTypeRecharge;
        this.vTypeConsume = vTypeConsume;
        this.vTypeRecharge = vTypeRecharge;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutConsumrecordsTypeselectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutConsumrecordsTypeselectBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflated unattached; when attachToParent is true, addView attaches it and parent
        // must not be null.
        View root = inflater.inflate(R.layout.layout_consumrecords_typeselect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutConsumrecordsTypeselectBinding bind(View rootView) {
        int id;
        missingId: {
            // Needs no lookup, so it can never cause the missing-view error; id is first set by
            // the rl_type_consume lookup below, before any break can happen.
            LinearLayout llTypeSelect = (LinearLayout) rootView;

            id = R.id.rl_type_consume;
            RelativeLayout rlTypeConsume = (RelativeLayout) rootView.findViewById(id);
            if (rlTypeConsume == null) {
                break missingId;
            }

            id = R.id.rl_type_recharge;
            RelativeLayout rlTypeRecharge = (RelativeLayout) rootView.findViewById(id);
            if (rlTypeRecharge == null) {
                break missingId;
            }

            id = R.id.tv_type_consume;
            TextView tvTypeConsume = (TextView) rootView.findViewById(id);
            if (tvTypeConsume == null) {
                break missingId;
            }

            id = R.id.tv_type_recharge;
            TextView tvTypeRecharge = (TextView) rootView.findViewById(id);
            if (tvTypeRecharge == null) {
                break missingId;
            }

            id = R.id.v_type_consume;
            // Kept as a plain View, so no cast is applied and any view type at v_type_consume is
            // accepted.
            View vTypeConsume = rootView.findViewById(id);
            if (vTypeConsume == null) {
                break missingId;
            }

            id = R.id.v_type_recharge;
            View vTypeRecharge = rootView.findViewById(id);
            if (vTypeRecharge == null) {
                break missingId;
            }

            // Eight arguments in constructor order: the root twice, once as rootView and once as
            // llTypeSelect, then the six looked-up views.
            return new LayoutConsumrecordsTypeselectBinding((LinearLayout) rootView, llTypeSelect, rlTypeConsume,
                    rlTypeRecharge, tvTypeConsume, tvTypeRecharge, vTypeConsume, vTypeRecharge);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
