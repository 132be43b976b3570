/*
 * Binds the views of the dialog_ble_list layout, whose root is a RelativeLayout holding a close
 * ImageView and a ListView, to final typed fields. Both inflate overloads end in bind, and bind
 * can also be called directly on a view that was inflated elsewhere. A binding is built only once
 * every required view is found, so its fields are never null. If a view is missing, bind instead
 * throws a NullPointerException naming the missing id.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;

public final class DialogBleListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ListView lvBle;

  /**
   * Private, so bind is the only place instances are created, and its lookups always run before a
   * binding exists.
   */
  private DialogBleListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull ListView lvBle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.lvBle = lvBle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ble_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBleListBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Each break leaves id holding the id of the lookup that failed. For example, if iv_close is
    // found but lv_ble is not, id equals R.id.lv_ble at the break, so the message names lv_ble.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lv_ble;
      ListView lvBle = (ListView) rootView.findViewById(id);
      if (lvBle == null) {
        break missingId;
      }

      return new DialogBleListBinding((RelativeLayout) rootView, ivClose, lvBle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
