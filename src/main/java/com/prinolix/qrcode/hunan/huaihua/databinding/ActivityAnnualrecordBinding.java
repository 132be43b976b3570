/*
 * Binds the activity_annualrecord layout, rooted at a LinearLayout, to an image, a RecyclerView
 * held in rlContent, and a RelativeLayout held in rlNotrecord. Instances come from inflate or
 * bind. bind checks each child in turn and stops at the first absent one with a
 * NullPointerException carrying its resource name.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;

public final class ActivityAnnualrecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNotrecord;

  @NonNull
  public final RecyclerView rlContent;

  @NonNull
  public final RelativeLayout rlNotrecord;

  private ActivityAnnualrecordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNotrecord, @NonNull RecyclerView rlContent,
      @NonNull RelativeLayout rlNotrecord) {
    this.rootView = rootView;
    this.ivNotrecord = ivNotrecord;
    this.rlContent = rlContent;
    this.rlNotrecord = rlNotrecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent layout params and is not attached.
   */
  @NonNull
  public static ActivityAnnualrecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnnualrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_annualrecord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnnualrecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_notrecord;
      ImageView ivNotrecord = (ImageView) rootView.findViewById(id);
      if (ivNotrecord == null) {
        break missingId;
      }

      // The lookup casts to RecyclerView, so a view of another class under rl_content throws
      // ClassCastException before the null check is reached.
      id = R.id.rl_content;
      RecyclerView rlContent = (RecyclerView) rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_notrecord;
      RelativeLayout rlNotrecord = (RelativeLayout) rootView.findViewById(id);
      if (rlNotrecord == null) {
        break missingId;
      }

      // Reached only when all three children were found. The fields are set once here and stay
      // final.
      return new ActivityAnnualrecordBinding((LinearLayout) rootView, ivNotrecord, rlContent,
          rlNotrecord);
    }
    // Only reached through a break, so id is the ID of the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
