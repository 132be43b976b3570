/*
 * Wraps the fragment_step_two layout and exposes only its RelativeLayout root; no child view is
 * bound, so bind does no id lookups.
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

public final class FragmentStepTwoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentStepTwoBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStepTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is not attached anywhere and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStepTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_step_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStepTwoBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass the cast and be stored, and getRoot would then return null
    // despite its NonNull mark.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentStepTwoBinding((RelativeLayout) rootView);
  }
}
