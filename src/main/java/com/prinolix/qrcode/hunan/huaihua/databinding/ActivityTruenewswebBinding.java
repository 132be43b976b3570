/*
 * Gives typed access to the activity_truenewsweb layout, holding its LinearLayout root, an
 * ImageView and a ProgressWebView in final fields. inflate builds the tree, attaches it to a
 * parent only when requested, and passes the root to bind. bind looks up both children by id and
 * throws if either is missing.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.view.ProgressWebView;

public final class ActivityTruenewswebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivInfo;

  /**
   * This field is typed as the app's own ProgressWebView, not a platform class, so the view in the
   * layout with this id must be of that type.
   */
  @NonNull
  public final ProgressWebView wv;

  private ActivityTruenewswebBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivInfo,
      @NonNull ProgressWebView wv) {
    this.rootView = rootView;
    this.ivInfo = ivInfo;
    this.wv = wv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTruenewswebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTruenewswebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_truenewsweb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTruenewswebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_info;
      ImageView ivInfo = rootView.findViewById(id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.wv;
      // findViewById is generic, so the assignment casts the found view to ProgressWebView; a view
      // of another class under this id throws ClassCastException here.
      ProgressWebView wv = rootView.findViewById(id);
      if (wv == null) {
        break missingId;
      }

      // Both lookups succeeded; the root must be a LinearLayout for the cast to pass.
      return new ActivityTruenewswebBinding((LinearLayout) rootView, ivInfo, wv);
    }
    // id still holds whichever of iv_info or wv failed, so getResourceName names that view in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
