/*
 * Binds the activity_annualapply layout, rooted at a RelativeLayout, to four ImageView references.
 * The inflate overloads inflate the layout and delegate to bind. bind resolves each image by ID in
 * order and throws a NullPointerException naming the first one absent.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;

public final class ActivityAnnualapplyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLove;

  @NonNull
  public final ImageView ivOld;

  @NonNull
  public final ImageView ivStudent;

  @NonNull
  public final ImageView ivYdx;

  private ActivityAnnualapplyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLove,
      @NonNull ImageView ivOld, @NonNull ImageView ivStudent, @NonNull ImageView ivYdx) {
    this.rootView = rootView;
    this.ivLove = ivLove;
    this.ivOld = ivOld;
    this.ivStudent = ivStudent;
    this.ivYdx = ivYdx;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnnualapplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnnualapplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and is added to parent only when attachToParent is set. That
    // case requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_annualapply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnnualapplyBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup. A miss leaves the labeled block by break, and the code
    // after the block reads id to name the missing view. For example, it names iv_student when
    // iv_love and iv_old were found.
    int id;
    missingId: {
      id = R.id.iv_love;
      ImageView ivLove = (ImageView) rootView.findViewById(id);
      if (ivLove == null) {
        break missingId;
      }

      id = R.id.iv_old;
      ImageView ivOld = (ImageView) rootView.findViewById(id);
      if (ivOld == null) {
        break missingId;
      }

      id = R.id.iv_student;
      ImageView ivStudent = (ImageView) rootView.findViewById(id);
      if (ivStudent == null) {
        break missingId;
      }

      id = R.id.iv_ydx;
      ImageView ivYdx = (ImageView) rootView.findViewById(id);
      if (ivYdx == null) {
        break missingId;
      }

      // The cast to RelativeLayout matches the rootView field type; a root of another class throws
      // ClassCastException here.
      return new ActivityAnnualapplyBinding((RelativeLayout) rootView, ivLove, ivOld, ivStudent,
          ivYdx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
