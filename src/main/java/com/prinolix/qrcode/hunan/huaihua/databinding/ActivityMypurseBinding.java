/*
 * Binds the activity_mypurse layout to typed fields, so callers reach its button, two text views
 * and background view without their own lookups. Either inflate overload builds the view tree and
 * hands it to bind, which resolves every required id under the root and builds one immutable
 * instance. bind can also be called on a tree inflated elsewhere. getRoot returns the
 * ConstraintLayout that callers pass to setContentView or add to a parent.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;

/**
 * A view binding class for the layout R.layout.activity_mypurse.
 */
public final class ActivityMypurseBinding implements ViewBinding {
    /**
     * Root of the bound tree. bind casts the view it is given to ConstraintLayout, so a root of
     * another type fails with ClassCastException, and only after every id has been found.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnTopaypurse;

    @NonNull
    public final TextView tvMoney;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewBg;

    private ActivityMypurseBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnTopaypurse, @NonNull TextView tvMoney,
            @NonNull TextView tvTitle, @NonNull View viewBg) {
        this.rootView = rootView;
        this.btnTopaypurse = btnTopaypurse;
        this.tvMoney = tvMoney;
        this.tvTitle = tvTitle;
        this.viewBg = viewBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMypurseBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMypurseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and adding below lets the parent supply layout params during
        // inflation, while the binding itself decides attachment. With attachToParent true, a
        // non-null parent is required.
        View root = inflater.inflate(R.layout.activity_mypurse, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMypurseBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is named in the exception.
        int id;
        missingId: {
            id = R.id.btn_topaypurse;
            Button btnTopaypurse = rootView.findViewById(id);
            if (btnTopaypurse == null) {
                break missingId;
            }

            id = R.id.tv_money;
            TextView tvMoney = rootView.findViewById(id);
            if (tvMoney == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_bg;
            View viewBg = rootView.findViewById(id);
            if (viewBg == null) {
                break missingId;
            }

            return new ActivityMypurseBinding((ConstraintLayout) rootView, btnTopaypurse, tvMoney,
                    tvTitle, viewBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
