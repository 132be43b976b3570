/*
 * Binds the activity_payservicecharge layout, rooted in a LinearLayout, to typed fields for a
 * submit button, a GridView and two text views. The inflate overloads create the tree and pass it
 * to bind. bind resolves the four ids in declaration order and either builds the immutable binding
 * or throws, naming the first missing id. Callers use getRoot for setContentView and the public
 * fields afterwards.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;

/**
 * A view binding class for the layout R.layout.activity_payservicecharge.
 */
public final class ActivityPayservicechargeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnSubmit;

    /**
     * A plain GridView here, while activity_paypurse binds its gv_paytype id as MyGridView. The
     * same id name maps to whatever type each layout declares.
     */
    @NonNull
    public final GridView gvPaytype;

    @NonNull
    public final TextView tvMoney;

    @NonNull
    public final TextView tvMonth;

    private ActivityPayservicechargeBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnSubmit, @NonNull GridView gvPaytype, @NonNull TextView tvMoney,
            @NonNull TextView tvMonth) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.gvPaytype = gvPaytype;
        this.tvMoney = tvMoney;
        this.tvMonth = tvMonth;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPayservicechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPayservicechargeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_payservicecharge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPayservicechargeBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is named in the exception.
        int id;
        missingId: {
            // btn_submit and gv_paytype are id names shared with activity_paypurse. findViewById
            // only searches under rootView, so views of another layout never match.
            id = R.id.btn_submit;
            Button btnSubmit = rootView.findViewById(id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.gv_paytype;
            GridView gvPaytype = rootView.findViewById(id);
            if (gvPaytype == null) {
                break missingId;
            }

            id = R.id.tv_money;
            TextView tvMoney = rootView.findViewById(id);
            if (tvMoney == null) {
                break missingId;
            }

            id = R.id.tv_month;
            TextView tvMonth = rootView.findViewById(id);
            if (tvMonth == null) {
                break missingId;
            }

            return new ActivityPayservicechargeBinding((LinearLayout) rootView, btnSubmit,
                    gvPaytype, tvMoney, tvMonth);
        }
        // getResourceName turns the int id into its full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
