/*
 * Binds the activity_paypurse layout to typed fields: a submit button, an amount EditText and its
 * ConstraintLayout, two MyGridView grids, two background views, three text views and the included
 * title bar. inflate builds the tree and calls bind, which looks up each id in a fixed order and
 * stops at the first one absent. The title bar is exposed as a nested LayoutTitlebarBinding built
 * from its own root, so its inner views are reached through top. All fields are final and set once
 * by the private constructor.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.view.MyGridView;

/**
 * A view binding class for the layout R.layout.activity_paypurse.
 */
public final class ActivityPaypurseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final ConstraintLayout clEdit;

    @NonNull
    public final EditText etAmount;

    @NonNull
    public final MyGridView gvPaytype;

    @NonNull
    public final MyGridView gvmoney;

    @NonNull
    public final View themeBg;

    @NonNull
    public final View themeBg1;

    /**
     * Nested binding for the included title bar. It wraps the view found under R.id.top rather
     * than exposing that view itself.
     */
    @NonNull
    public final LayoutTitlebarBinding top;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvNotice;

    @NonNull
    public final TextView tvTip;

    private ActivityPaypurseBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSubmit,
            @NonNull ConstraintLayout clEdit, @NonNull EditText etAmount,
            @NonNull MyGridView gvPaytype, @NonNull MyGridView gvmoney, @NonNull View themeBg,
            @NonNull View themeBg1, @NonNull LayoutTitlebarBinding top,
            @NonNull TextView tvAmount, @NonNull TextView tvNotice, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.clEdit = clEdit;
        this.etAmount = etAmount;
        this.gvPaytype = gvPaytype;
        this.gvmoney = gvmoney;
        this.themeBg = themeBg;
        this.themeBg1 = themeBg1;
        this.top = top;
        this.tvAmount = tvAmount;
        this.tvNotice = tvNotice;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPaypurseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPaypurseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent argument only shapes layout params here. The addView call below is the sole
        // attachment, and with attachToParent true a null parent cannot be used.
        View root = inflater.inflate(R.layout.activity_paypurse, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPaypurseBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is named in the exception.
        int id;
        missingId: {
            id = R.id.btn_submit;
            Button btnSubmit = rootView.findViewById(id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.cl_Edit;
            ConstraintLayout clEdit = rootView.findViewById(id);
            if (clEdit == null) {
                break missingId;
            }

            // etAmount is searched from the root like every other id. findViewById walks the whole
            // subtree, so its nesting inside clEdit needs no separate step.
            id = R.id.et_amount;
            EditText etAmount = rootView.findViewById(id);
            if (etAmount == null) {
                break missingId;
            }

            id = R.id.gv_paytype;
            MyGridView gvPaytype = rootView.findViewById(id);
            if (gvPaytype == null) {
                break missingId;
            }

            id = R.id.gvmoney;
            MyGridView gvmoney = rootView.findViewById(id);
            if (gvmoney == null) {
                break missingId;
            }

            id = R.id.theme_bg;
            View themeBg = rootView.findViewById(id);
            if (themeBg == null) {
                break missingId;
            }

            id = R.id.theme_bg_1;
            View themeBg1 = rootView.findViewById(id);
            if (themeBg1 == null) {
                break missingId;
            }

            // Only the presence of the included root is checked here; its inner views are handled
            // by LayoutTitlebarBinding.bind on the next line.
            id = R.id.top;
            View top = rootView.findViewById(id);
            if (top == null) {
                break missingId;
            }
            // Any exception from this nested bind leaves bind at once, before tvAmount, tvNotice
            // and tvTip are checked. Moving this call therefore changes which failure is reported
            // first.
            LayoutTitlebarBinding binding_top = LayoutTitlebarBinding.bind(top);

            id = R.id.tv_amount;
            TextView tvAmount = rootView.findViewById(id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tv_notice;
            TextView tvNotice = rootView.findViewById(id);
            if (tvNotice == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = rootView.findViewById(id);
            if (tvTip == null) {
                break missingId;
            }

            return new ActivityPaypurseBinding((ConstraintLayout) rootView, btnSubmit, clEdit,
                    etAmount, gvPaytype, gvmoney, themeBg, themeBg1, binding_top, tvAmount,
                    tvNotice, tvTip);
        }
        // With several ids missing, only the first in lookup order is named. For example, if both
        // gv_paytype and tv_tip are absent, the message names gv_paytype.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
