/*
 * Binds the travel_item layout: a ConstraintLayout root holding one image and one text view.
 * inflate builds the view tree, and bind finds both children by id before wrapping them with the
 * root. If either child is absent, bind throws instead of returning a binding with null fields.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;

public final class TravelItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTravelItem;

  @NonNull
  public final TextView tvTravelItem;

  private TravelItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTravelItem,
      @NonNull TextView tvTravelItem) {
    this.rootView = rootView;
    this.ivTravelItem = ivTravelItem;
    this.tvTravelItem = tvTravelItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TravelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is applied after inflating, so the item root is returned rather than parent.
    // A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.travel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TravelItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      // The image is looked up first, so if both views are absent only ivTravelItem is reported.
      id = R.id.ivTravelItem;
      ImageView ivTravelItem = rootView.findViewById(id);
      if (ivTravelItem == null) {
        break missingId;
      }

      id = R.id.tvTravelItem;
      TextView tvTravelItem = rootView.findViewById(id);
      if (tvTravelItem == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout from the androidx library. A root of another class
      // passes both lookups and then throws ClassCastException.
      return new TravelItemBinding((ConstraintLayout) rootView, ivTravelItem, tvTravelItem);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
