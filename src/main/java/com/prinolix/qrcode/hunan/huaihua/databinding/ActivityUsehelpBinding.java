/*
 * Wraps the root of the activity_usehelp layout, which exposes no child views, so the binding
 * holds only its LinearLayout root. inflate builds the tree, optionally adds it to a parent, and
 * passes the root to bind, which checks it for null and casts it.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;

public final class ActivityUsehelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityUsehelpBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUsehelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUsehelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_usehelp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUsehelpBinding bind(@NonNull View rootView) {
    // Because there are no child lookups, this check alone stops a null root from reaching the
    // constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed in is not a LinearLayout.
    return new ActivityUsehelpBinding((LinearLayout) rootView);
  }
}
