/*
 * Binds the activity_realtimebuschildsearch layout to typed fields: a RecyclerView and three text
 * views under a LinearLayout root. The inflate overloads create the view tree and hand it to bind.
 * bind tries rv_search_child, tv_recentDistance, tv_refresh and tv_station in that order, and
 * returns a binding only when all four exist. The RecyclerView is bound as found, with no adapter
 * or layout manager set here, so the caller attaches those before it shows items.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;

/**
 * A view binding class for the layout R.layout.activity_realtimebuschildsearch.
 */
public final class ActivityRealtimebuschildsearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvSearchChild;

    @NonNull
    public final TextView tvRecentDistance;

    @NonNull
    public final TextView tvRefresh;

    @NonNull
    public final TextView tvStation;

    private ActivityRealtimebuschildsearchBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView rvSearchChild, @NonNull TextView tvRecentDistance,
            @NonNull TextView tvRefresh, @NonNull TextView tvStation) {
        this.rootView = rootView;
        this.rvSearchChild = rvSearchChild;
        this.tvRecentDistance = tvRecentDistance;
        this.tvRefresh = tvRefresh;
        this.tvStation = tvStation;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRealtimebuschildsearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): there is no parent, so the root carries no
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRealtimebuschildsearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // which is the view bind expects to cast to LinearLayout.
        View root = inflater.inflate(R.layout.activity_realtimebuschildsearch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRealtimebuschildsearchBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is named in the exception.
        int id;
        missingId: {
            id = R.id.rv_search_child;
            RecyclerView rvSearchChild = rootView.findViewById(id);
            if (rvSearchChild == null) {
                break missingId;
            }

            id = R.id.tv_recentDistance;
            TextView tvRecentDistance = rootView.findViewById(id);
            if (tvRecentDistance == null) {
                break missingId;
            }

            id = R.id.tv_refresh;
            TextView tvRefresh = rootView.findViewById(id);
            if (tvRefresh == null) {
                break missingId;
            }

            id = R.id.tv_station;
            TextView tvStation = rootView.findViewById(id);
            if (tvStation == null) {
                break missingId;
            }

            // The constructor runs only after all four lookups pass, so a returned binding never
            // holds a null field.
            return new ActivityRealtimebuschildsearchBinding((LinearLayout) rootView, rvSearchChild,
                    tvRecentDistance, tvRefresh, tvStation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
