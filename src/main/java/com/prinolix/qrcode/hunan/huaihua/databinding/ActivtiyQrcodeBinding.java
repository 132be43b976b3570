/*
 * Gives typed access to the activtiy_qrcode layout through its RelativeLayout root, a FrameLayout
 * and a RelativeLayout child. inflate creates the tree, attaches it to a parent if asked, and
 * always finishes in bind. bind resolves both children by id and builds the binding only when both
 * are present; otherwise it throws with the missing id's name.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;

public final class ActivtiyQrcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flQrcodeContent;

  @NonNull
  public final RelativeLayout rlAd;

  private ActivtiyQrcodeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flQrcodeContent, @NonNull RelativeLayout rlAd) {
    this.rootView = rootView;
    this.flQrcodeContent = flQrcodeContent;
    this.rlAd = rlAd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivtiyQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivtiyQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activtiy_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivtiyQrcodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // fl_qrcode_content is checked before rl_ad. Because id is set before each lookup, the first
    // one missing is the one reported.
    missingId: {
      id = R.id.fl_qrcode_content;
      FrameLayout flQrcodeContent = rootView.findViewById(id);
      if (flQrcodeContent == null) {
        break missingId;
      }

      id = R.id.rl_ad;
      RelativeLayout rlAd = rootView.findViewById(id);
      if (rlAd == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the layout root is a RelativeLayout.
      return new ActivtiyQrcodeBinding((RelativeLayout) rootView, flQrcodeContent, rlAd);
    }
    // This runs only after a break; getResourceName resolves the failing id into its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
