/*
 * Exposes five views of the activity_imagepicker layout under a RelativeLayout root: an action bar
 * view, a bottom RelativeLayout, the RecyclerView of images and two TextViews. Both inflate
 * overloads route through bind, which resolves the ids one by one and returns an instance only
 * once all five are non-null; otherwise it throws, naming the first id that failed.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;

public final class ActivityImagepickerBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so bind checks that this view exists but not its widget class, unlike the
   * typed fields, whose typed locals in bind throw ClassCastException on a class mismatch.
   */
  public final View layoutActionBar;

  public final RelativeLayout rlMainBottom;

  public final RecyclerView rvMainImages;

  public final TextView tvImageTime;

  public final TextView tvMainImageFolders;

  private ActivityImagepickerBinding(RelativeLayout rootView, View layoutActionBar,
      RelativeLayout rlMainBottom, RecyclerView rvMainImages, TextView tvImageTime,
      TextView tvMainImageFolders) {
    this.rootView = rootView;
    this.layoutActionBar = layoutActionBar;
    this.rlMainBottom = rlMainBottom;
    this.rvMainImages = rvMainImages;
    this.tvImageTime = tvImageTime;
    this.tvMainImageFolders = tvMainImageFolders;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityImagepickerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityImagepickerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false so the parent only lends layout parameters; the true case
    // is handled by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_imagepicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityImagepickerBinding bind(View rootView) {
    // Tracks the id being looked up so the first missing view can be reported by name.
    int id;
    // Checks run in the order layout_actionBar, rl_main_bottom, rv_main_images, tv_image_time,
    // tv_main_imageFolders; if the third and fifth were both missing, the message would name
    // rv_main_images.
    missingId: {
      id = R.id.layout_actionBar;
      View layoutActionBar = rootView.findViewById(id);
      if (layoutActionBar == null) {
        break missingId;
      }

      id = R.id.rl_main_bottom;
      RelativeLayout rlMainBottom = rootView.findViewById(id);
      if (rlMainBottom == null) {
        break missingId;
      }

      id = R.id.rv_main_images;
      RecyclerView rvMainImages = rootView.findViewById(id);
      if (rvMainImages == null) {
        break missingId;
      }

      id = R.id.tv_image_time;
      TextView tvImageTime = rootView.findViewById(id);
      if (tvImageTime == null) {
        break missingId;
      }

      id = R.id.tv_main_imageFolders;
      TextView tvMainImageFolders = rootView.findViewById(id);
      if (tvMainImageFolders == null) {
        break missingId;
      }

      return new ActivityImagepickerBinding((RelativeLayout) rootView, layoutActionBar,
          rlMainBottom, rvMainImages, tvImageTime, tvMainImageFolders);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
