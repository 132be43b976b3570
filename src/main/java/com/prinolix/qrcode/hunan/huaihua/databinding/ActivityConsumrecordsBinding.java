/*
 * Holds typed references to three views of the activity_consumrecords layout, iv_notrecord,
 * lv_records and rl_notrecord, under a LinearLayout root. Both inflate overloads funnel into bind,
 * which looks the children up by id and builds the instance only when every one is found; the
 * fields are final, so the references fixed at bind time never change.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;

public final class ActivityConsumrecordsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivNotrecord;

  public final ListView lvRecords;

  public final RelativeLayout rlNotrecord;

  private ActivityConsumrecordsBinding(LinearLayout rootView, ImageView ivNotrecord,
      ListView lvRecords, RelativeLayout rlNotrecord) {
    this.rootView = rootView;
    this.ivNotrecord = ivNotrecord;
    this.lvRecords = lvRecords;
    this.rlNotrecord = rlNotrecord;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityConsumrecordsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityConsumrecordsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With false, the parent only lends layout parameters to the root; the view is attached by
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_consumrecords, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityConsumrecordsBinding bind(View rootView) {
    // Tracks the id being looked up so the first missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first null, so if lv_records and rl_notrecord
    // were both absent, only lv_records would be named in the exception.
    missingId: {
      id = R.id.iv_notrecord;
      ImageView ivNotrecord = rootView.findViewById(id);
      if (ivNotrecord == null) {
        break missingId;
      }

      id = R.id.lv_records;
      ListView lvRecords = rootView.findViewById(id);
      if (lvRecords == null) {
        break missingId;
      }

      id = R.id.rl_notrecord;
      RelativeLayout rlNotrecord = rootView.findViewById(id);
      if (rlNotrecord == null) {
        break missingId;
      }

      // The cast assumes the bound root is a LinearLayout; any other root type throws
      // ClassCastException here rather than the missing-view exception.
      return new ActivityConsumrecordsBinding((LinearLayout) rootView, ivNotrecord, lvRecords,
          rlNotrecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
