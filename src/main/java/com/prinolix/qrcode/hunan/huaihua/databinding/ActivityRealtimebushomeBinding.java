/*
 * Binds the activity_realtimebushome layout to typed fields under a RelativeLayout root: a search
 * button, an ExpandableListView, a background LinearLayout, two RelativeLayouts, a refresh text
 * view and a plain View. inflate creates the tree and calls bind. bind checks seven ids in a fixed
 * order and either builds the single immutable binding or throws, naming the first absent id.
 * getRoot returns the RelativeLayout for setContentView or for adding to a container.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;

/**
 * A view binding class for the layout R.layout.activity_realtimebushome.
 */
public final class ActivityRealtimebushomeBinding implements ViewBinding {
    /**
     * Its type must match the layout's top element: bind casts to RelativeLayout, and getRoot
     * narrows ViewBinding's View return to that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnTosearch;

    @NonNull
    public final ExpandableListView expandList;

    @NonNull
    public final LinearLayout llBackground;

    @NonNull
    public final RelativeLayout rlAd;

    @NonNull
    public final RelativeLayout rlStationTitle;

    @NonNull
    public final TextView tvRefresh;

    /**
     * Bound only as a View, so any subclass behaviour needs a cast by the caller.
     */
    @NonNull
    public final View vType;

    private ActivityRealtimebushomeBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnTosearch, @NonNull ExpandableListView expandList,
            @NonNull LinearLayout llBackground, @NonNull RelativeLayout rlAd,
            @NonNull RelativeLayout rlStationTitle, @NonNull TextView tvRefresh,
            @NonNull View vType) {
        this.rootView = rootView;
        this.btnTosearch = btnTosearch;
        this.expandList = expandList;
        this.llBackground = llBackground;
        this.rlAd = rlAd;
        this.rlStationTitle = rlStationTitle;
        this.tvRefresh = tvRefresh;
        this.vType = vType;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRealtimebushomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRealtimebushomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout root. With true, inflate would
        // return the parent, and the cast in bind would apply to that parent instead.
        View root = inflater.inflate(R.layout.activity_realtimebushome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRealtimebushomeBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is named in the exception.
        int id;
        missingId: {
            id = R.id.btn_tosearch;
            Button btnTosearch = rootView.findViewById(id);
            if (btnTosearch == null) {
                break missingId;
            }

            id = R.id.expand_list;
            ExpandableListView expandList = rootView.findViewById(id);
            if (expandList == null) {
                break missingId;
            }

            id = R.id.ll_background;
            LinearLayout llBackground = rootView.findViewById(id);
            if (llBackground == null) {
                break missingId;
            }

            id = R.id.rl_ad;
            RelativeLayout rlAd = rootView.findViewById(id);
            if (rlAd == null) {
                break missingId;
            }

            id = R.id.rl_station_title;
            RelativeLayout rlStationTitle = rootView.findViewById(id);
            if (rlStationTitle == null) {
                break missingId;
            }

            // tv_refresh is also an id name in activity_realtimebuschildsearch. The lookup is
            // scoped to rootView, so each binding gets its own layout's view.
            id = R.id.tv_refresh;
            TextView tvRefresh = rootView.findViewById(id);
            if (tvRefresh == null) {
                break missingId;
            }

            id = R.id.v_type;
            View vType = rootView.findViewById(id);
            if (vType == null) {
                break missingId;
            }

            // Reached only after the seven null checks above. Reordering those checks changes
            // which id is reported when several are missing, not whether bind succeeds.
            return new ActivityRealtimebushomeBinding((RelativeLayout) rootView, btnTosearch,
                    expandList, llBackground, rlAd, rlStationTitle, tvRefresh, vType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
