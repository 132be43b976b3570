/*
 * Binds item_home_vptop, a RelativeLayout holding a single CustomRoundAngleImageView under iv_top.
 * inflate creates the tree, and bind looks up that one view, throwing a NullPointerException
 * naming iv_top if it is absent.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.view.CustomRoundAngleImageView;

public final class ItemHomeVptopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Final and set once, so it always points into the tree given to bind.
   */
  @NonNull
  public final CustomRoundAngleImageView ivTop;

  private ItemHomeVptopBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomRoundAngleImageView ivTop) {
    this.rootView = rootView;
    this.ivTop = ivTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeVptopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's root gets no layout parameters from the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeVptopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_vptop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeVptopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_top;
      // findViewById is generic, so the result is cast to the declared type at this assignment. A
      // view of a different class under iv_top throws ClassCastException instead of the
      // NullPointerException below.
      CustomRoundAngleImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      return new ItemHomeVptopBinding((RelativeLayout) rootView, ivTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
