/*
 * Holds typed references to the views of one item_bus_line_station_mid row: a station name, two
 * bus text fields, a logo container, two images, and left and right views. inflate creates the
 * tree from the layout and passes it to bind, which looks up eight children by ID in a fixed order
 * before calling the private constructor. If a lookup returns null, bind stops at that point and
 * throws, so callers get a binding only when every field is filled.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;

public final class ItemBusLineStationMidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStationBus;

  @NonNull
  public final ImageView ivStationMid;

  @NonNull
  public final LinearLayout llItemStation;

  @NonNull
  public final LinearLayout rlBuslogo;

  @NonNull
  public final TextView tvBusId;

  @NonNull
  public final TextView tvBusNum;

  @NonNull
  public final TextView tvStationName;

  @NonNull
  public final View vStationLeft;

  @NonNull
  public final View vStationRight;

  private ItemBusLineStationMidBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivStationBus, @NonNull ImageView ivStationMid,
      @NonNull LinearLayout llItemStation, @NonNull LinearLayout rlBuslogo,
      @NonNull TextView tvBusId, @NonNull TextView tvBusNum, @NonNull TextView tvStationName,
      @NonNull View vStationLeft, @NonNull View vStationRight) {
    this.rootView = rootView;
    this.ivStationBus = ivStationBus;
    this.ivStationMid = ivStationMid;
    this.llItemStation = llItemStation;
    this.rlBuslogo = rlBuslogo;
    this.tvBusId = tvBusId;
    this.tvBusNum = tvBusNum;
    this.tvStationName = tvStationName;
    this.vStationLeft = vStationLeft;
    this.vStationRight = vStationRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBusLineStationMidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBusLineStationMidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout parameters of the new root. Attaching is left
    // to addView so that bind always receives the row's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_bus_line_station_mid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBusLineStationMidBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so when a break leaves the block it still holds the ID
    // that failed. For example, a layout lacking tv_bus_num passes the first four lookups and
    // reports tv_bus_num, never the later station name.
    missingId: {
      id = R.id.iv_station_bus;
      ImageView ivStationBus = rootView.findViewById(id);
      if (ivStationBus == null) {
        break missingId;
      }

      id = R.id.iv_station_mid;
      ImageView ivStationMid = rootView.findViewById(id);
      if (ivStationMid == null) {
        break missingId;
      }

      // The item container is the root view itself and needs no lookup, so this field and getRoot
      // return the same object.
      LinearLayout llItemStation = (LinearLayout) rootView;

      id = R.id.rl_buslogo;
      LinearLayout rlBuslogo = rootView.findViewById(id);
      if (rlBuslogo == null) {
        break missingId;
      }

      id = R.id.tv_busId;
      TextView tvBusId = rootView.findViewById(id);
      if (tvBusId == null) {
        break missingId;
      }

      id = R.id.tv_bus_num;
      TextView tvBusNum = rootView.findViewById(id);
      if (tvBusNum == null) {
        break missingId;
      }

      id = R.id.tv_station_name;
      TextView tvStationName = rootView.findViewById(id);
      if (tvStationName == null) {
        break missingId;
      }

      id = R.id.v_station_left;
      View vStationLeft = rootView.findViewById(id);
      if (vStationLeft == null) {
        break missingId;
      }

      id = R.id.v_station_right;
      View vStationRight = rootView.findViewById(id);
      if (vStationRight == null) {
        break missingId;
      }

      return new ItemBusLineStationMidBinding((LinearLayout) rootView, ivStationBus, ivStationMid,
          llItemStation, rlBuslogo, tvBusId, tvBusNum, tvStationName, vStationLeft, vStationRight);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
