/*
 * Wraps the item_consumrecords_lvnomore layout, whose root is a single TextView with no child
 * views to resolve.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;

public final class ItemConsumrecordsLvnomoreBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemConsumrecordsLvnomoreBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConsumrecordsLvnomoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConsumrecordsLvnomoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view passed to bind is this text view itself, because attaching is done by addView below
    // rather than by the inflater.
    View root = inflater.inflate(R.layout.item_consumrecords_lvnomore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no lookups that can fail, bind checks only that rootView is non-null and then casts it. A
   * root of any other view type throws ClassCastException instead of returning a binding.
   */
  @NonNull
  public static ItemConsumrecordsLvnomoreBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemConsumrecordsLvnomoreBinding((TextView) rootView);
  }
}
