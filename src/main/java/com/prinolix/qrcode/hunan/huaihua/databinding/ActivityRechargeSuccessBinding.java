/*
 * Wraps the root of the activity_recharge_success layout, which exposes no child views, so the
 * binding holds only the ConstraintLayout root. inflate builds the tree, optionally attaches it to
 * a parent, and passes the root to bind, which checks it for null and casts it.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;

public final class ActivityRechargeSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityRechargeSuccessBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_recharge_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeSuccessBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only guard against a null root reaching
    // the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the given view is not a ConstraintLayout.
    return new ActivityRechargeSuccessBinding((ConstraintLayout) rootView);
  }
}
