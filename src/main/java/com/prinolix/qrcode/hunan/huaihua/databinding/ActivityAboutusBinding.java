/*
 * Binds the activity_aboutus layout, whose root is a LinearLayout, to typed references for an
 * arrow image, three RelativeLayout rows and a version TextView. Callers either inflate the layout
 * with one of the inflate overloads or pass an already inflated view to bind. Both paths end in
 * bind, which looks up every required child by ID and stops at the first one absent. getRoot
 * returns the root view so it can be placed in a window or parent.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;

public final class ActivityAboutusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RelativeLayout rlArrow;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final RelativeLayout rlWeb;

  @NonNull
  public final TextView tvVersion;

  private ActivityAboutusBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull RelativeLayout rlArrow, @NonNull RelativeLayout rlPhone,
      @NonNull RelativeLayout rlWeb, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.rlArrow = rlArrow;
    this.rlPhone = rlPhone;
    this.rlWeb = rlWeb;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attachToParent false, so the root takes layout params from parent
   * without being added to it. This method adds the root itself afterwards, so attachToParent true
   * requires a non-null parent.
   */
  @NonNull
  public static ActivityAboutusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_aboutus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutusBinding bind(@NonNull View rootView) {
    // id keeps the last ID tried. After a break out of the labeled block, the exception therefore
    // names exactly the first missing view.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = (ImageView) rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.rl_arrow;
      RelativeLayout rlArrow = (RelativeLayout) rootView.findViewById(id);
      if (rlArrow == null) {
        break missingId;
      }

      id = R.id.rl_phone;
      RelativeLayout rlPhone = (RelativeLayout) rootView.findViewById(id);
      if (rlPhone == null) {
        break missingId;
      }

      id = R.id.rl_web;
      RelativeLayout rlWeb = (RelativeLayout) rootView.findViewById(id);
      if (rlWeb == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = (TextView) rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast assumes the inflated root is a
      // LinearLayout.
      return new ActivityAboutusBinding((LinearLayout) rootView, ivArrow, rlArrow, rlPhone, rlWeb,
          tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
