/*
 * Gives typed access to the activity_realtimebusstationsearch layout by keeping its root and
 * eleven child views in final fields. Both inflate overloads build the view tree from the layout
 * resource, optionally add it to a parent, and always pass the new root to bind. bind can also be
 * called on a tree that was inflated somewhere else. It looks up every child id in a fixed order
 * and builds the binding only when all of them are found; otherwise it throws. The root must
 * itself be a LinearLayout, because bind casts it.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;

public final class ActivityRealtimebusstationsearchBinding implements ViewBinding {
  /**
   * The inflated root is kept private and reached through getRoot, which satisfies ViewBinding
   * while returning the concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnQuery;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llInputsearch;

  @NonNull
  public final RelativeLayout rlStationTitle;

  @NonNull
  public final RecyclerView rvRecordAndStation;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNoMoreData;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final View vType;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument was found in the tree.
   */
  private ActivityRealtimebusstationsearchBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnQuery, @NonNull EditText etInput, @NonNull ImageView ivDelete,
      @NonNull LinearLayout llInputsearch, @NonNull RelativeLayout rlStationTitle,
      @NonNull RecyclerView rvRecordAndStation, @NonNull TextView tvCancel,
      @NonNull TextView tvNoMoreData, @NonNull TextView tvRecord, @NonNull TextView tvRefresh,
      @NonNull View vType) {
    this.rootView = rootView;
    this.btnQuery = btnQuery;
    this.etInput = etInput;
    this.ivDelete = ivDelete;
    this.llInputsearch = llInputsearch;
    this.rlStationTitle = rlStationTitle;
    this.rvRecordAndStation = rvRecordAndStation;
    this.tvCancel = tvCancel;
    this.tvNoMoreData = tvNoMoreData;
    this.tvRecord = tvRecord;
    this.tvRefresh = tvRefresh;
    this.vType = vType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealtimebusstationsearchBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container; use the three-argument
    // overload when the root will go into a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealtimebusstationsearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root and not the
    // parent; the addView below does any attaching itself.
    View root = inflater.inflate(R.layout.activity_realtimebusstationsearch, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealtimebusstationsearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, so a break leaves id holding exactly the id
    // that was not found. Lookups run in field order and stop at the first miss. For example, if
    // both tv_cancel and tv_refresh are absent, only tv_cancel is reported.
    missingId: {
      id = R.id.btn_query;
      Button btnQuery = rootView.findViewById(id);
      if (btnQuery == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_inputsearch;
      LinearLayout llInputsearch = rootView.findViewById(id);
      if (llInputsearch == null) {
        break missingId;
      }

      id = R.id.rl_station_title;
      RelativeLayout rlStationTitle = rootView.findViewById(id);
      if (rlStationTitle == null) {
        break missingId;
      }

      id = R.id.rv_record_and_station;
      RecyclerView rvRecordAndStation = rootView.findViewById(id);
      if (rvRecordAndStation == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_no_more_data;
      TextView tvNoMoreData = rootView.findViewById(id);
      if (tvNoMoreData == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = rootView.findViewById(id);
      if (tvRecord == null) {
        break missingId;
      }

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

      // This line is reached only after all eleven lookups succeed; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new ActivityRealtimebusstationsearchBinding((LinearLayout) rootView, btnQuery, etInput,
          ivDelete, llInputsearch, rlStationTitle, rvRecordAndStation, tvCancel, tvNoMoreData,
          tvRecord, tvRefresh, vType);
    }
    // This runs only after a break. getResourceName turns the numeric id into its
    // package:type/name form so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
