/*
 * Wraps one inflated item_bluetooth_paytype row so callers reach its image, text and container
 * views through fields instead of repeated lookups. Either inflate overload creates the view tree
 * and hands it to bind. bind resolves each child by ID, throws a NullPointerException naming the
 * first absent ID, and only then builds the instance. The fields are final and set once in the
 * private constructor, so a binding always matches the tree it was built from.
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

public final class ItemBluetoothPaytypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPaytype;

  @NonNull
  public final LinearLayout llPaytype;

  @NonNull
  public final TextView tvPaytype;

  private ItemBluetoothPaytypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPaytype,
      @NonNull LinearLayout llPaytype, @NonNull TextView tvPaytype) {
    this.rootView = rootView;
    this.ivPaytype = ivPaytype;
    this.llPaytype = llPaytype;
    this.tvPaytype = tvPaytype;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBluetoothPaytypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBluetoothPaytypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // parameters. The explicit addView below does the attaching, and a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.item_bluetooth_paytype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBluetoothPaytypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_paytype;
      ImageView ivPaytype = rootView.findViewById(id);
      if (ivPaytype == null) {
        break missingId;
      }

      LinearLayout llPaytype = (LinearLayout) rootView;

      id = R.id.tv_paytype;
      TextView tvPaytype = rootView.findViewById(id);
      if (tvPaytype == null) {
        break missingId;
      }

      return new ItemBluetoothPaytypeBinding((LinearLayout) rootView, ivPaytype, llPaytype,
          tvPaytype);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
