/*
 * Binds the activity_realtimebusshowbusinfo layout to typed fields under a LinearLayout root: two
 * FrameLayouts, a RecyclerView and three text views. Both inflate overloads build the view tree
 * and hand it to bind. bind resolves frame_changeDirection, frame_refresh, horizontal_list,
 * tv_station_num, tv_station_time and tv_way in that order. Only when all six are found does the
 * private constructor store them; otherwise the first missing id is named in a
 * NullPointerException and no binding is returned.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;

/**
 * A view binding class for the layout R.layout.activity_realtimebusshowbusinfo.
 */
public final class ActivityRealtimebusshowbusinfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as FrameLayout. findViewById returns a generic type, so the assignment in bind throws
     * ClassCastException if the layout gives this id another view class.
     */
    @NonNull
    public final FrameLayout frameChangeDirection;

    @NonNull
    public final FrameLayout frameRefresh;

    /**
     * The binding sets no adapter or layout manager on this RecyclerView; the caller configures it
     * after bind returns.
     */
    @NonNull
    public final RecyclerView horizontalList;

    @NonNull
    public final TextView tvStationNum;

    @NonNull
    public final TextView tvStationTime;

    @NonNull
    public final TextView tvWay;

    private ActivityRealtimebusshowbusinfoBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout frameChangeDirection, @NonNull FrameLayout frameRefresh,
            @NonNull RecyclerView horizontalList, @NonNull TextView tvStationNum,
            @NonNull TextView tvStationTime, @NonNull TextView tvWay) {
        this.rootView = rootView;
        this.frameChangeDirection = frameChangeDirection;
        this.frameRefresh = frameRefresh;
        this.horizontalList = horizontalList;
        this.tvStationNum = tvStationNum;
        this.tvStationTime = tvStationTime;
        this.tvWay = tvWay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRealtimebusshowbusinfoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no layout params from a container. The root stays detached until the
        // caller adds it, for example through setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRealtimebusshowbusinfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached so that the returned view is always the LinearLayout
        // root cast in bind, whatever attachToParent is.
        View root = inflater.inflate(R.layout.activity_realtimebusshowbusinfo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRealtimebusshowbusinfoBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is named in the exception.
        int id;
        missingId: {
            id = R.id.frame_changeDirection;
            FrameLayout frameChangeDirection = rootView.findViewById(id);
            if (frameChangeDirection == null) {
                break missingId;
            }

            id = R.id.frame_refresh;
            FrameLayout frameRefresh = rootView.findViewById(id);
            if (frameRefresh == null) {
                break missingId;
            }

            id = R.id.horizontal_list;
            RecyclerView horizontalList = rootView.findViewById(id);
            if (horizontalList == null) {
                break missingId;
            }

            id = R.id.tv_station_num;
            TextView tvStationNum = rootView.findViewById(id);
            if (tvStationNum == null) {
                break missingId;
            }

            id = R.id.tv_station_time;
            TextView tvStationTime = rootView.findViewById(id);
            if (tvStationTime == null) {
                break missingId;
            }

            id = R.id.tv_way;
            TextView tvWay = rootView.findViewById(id);
            if (tvWay == null) {
                break missingId;
            }

            return new ActivityRealtimebusshowbusinfoBinding((LinearLayout) rootView,
                    frameChangeDirection, frameRefresh, horizontalList, tvStationNum,
                    tvStationTime, tvWay);
        }
        // Every view found before the failure is discarded. For example, with only tv_way missing,
        // the five earlier lookups succeed and the message still names tv_way.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
