/*
 * Binds the activity_main layout: a RelativeLayout root with a FrameLayout content area, a
 * LinearLayout and three ImageViews, among them the two held under tv_home and tv_my. Construction
 * goes through inflate, which inflates the layout and calls bind, or through bind directly on an
 * existing tree; bind returns an instance only once all five ids resolve.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;

public final class ActivityMainBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final FrameLayout frameContent;

  public final ImageView ivQrcode;

  public final LinearLayout llContent;

  /**
   * Typed ImageView, as is tvMy; bind assigns the lookup to an ImageView local, so a view of a
   * different class under this id throws ClassCastException.
   */
  public final ImageView tvHome;

  public final ImageView tvMy;

  private ActivityMainBinding(RelativeLayout rootView, FrameLayout frameContent, ImageView ivQrcode,
      LinearLayout llContent, ImageView tvHome, ImageView tvMy) {
    this.rootView = rootView;
    this.frameContent = frameContent;
    this.ivQrcode = ivQrcode;
    this.llContent = llContent;
    this.tvHome = tvHome;
    this.tvMy = tvMy;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false and attaching by hand below means the parent is used only for layout
    // parameters unless attachToParent is true, in which case it must not be null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    // Tracks the id being looked up so the first missing view can be reported by name.
    int id;
    // If frame_content and tv_my were both missing, the exception would name frame_content, since
    // lookups stop at the first null in the order listed.
    missingId: {
      id = R.id.frame_content;
      FrameLayout frameContent = rootView.findViewById(id);
      if (frameContent == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = rootView.findViewById(id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_home;
      ImageView tvHome = rootView.findViewById(id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tv_my;
      ImageView tvMy = rootView.findViewById(id);
      if (tvMy == null) {
        break missingId;
      }

      // The cast assumes the bound root is a RelativeLayout; another root type throws
      // ClassCastException here.
      return new ActivityMainBinding((RelativeLayout) rootView, frameContent, ivQrcode, llContent,
          tvHome, tvMy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
