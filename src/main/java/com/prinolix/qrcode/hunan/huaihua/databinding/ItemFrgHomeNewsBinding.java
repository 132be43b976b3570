/*
 * Binds one item_frg_home_news row, a RelativeLayout showing an icon, a main title and a time. The
 * two inflate overloads build the tree, and bind resolves three children in order, so any binding
 * it returns contains all of them. Otherwise bind reports the first absent ID in a
 * NullPointerException.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;

public final class ItemFrgHomeNewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Refers to the root itself, not a child, so changes made through it apply to the whole row, the
   * same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlItemNews;

  @NonNull
  public final TextView tvMaintitle;

  @NonNull
  public final TextView tvTime;

  private ItemFrgHomeNewsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull RelativeLayout rlItemNews, @NonNull TextView tvMaintitle, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rlItemNews = rlItemNews;
    this.tvMaintitle = tvMaintitle;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFrgHomeNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root's layout_ attributes are not turned into layout
    // parameters, and the row has none until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFrgHomeNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_frg_home_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFrgHomeNewsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      RelativeLayout rlItemNews = (RelativeLayout) rootView;

      id = R.id.tv_maintitle;
      TextView tvMaintitle = rootView.findViewById(id);
      if (tvMaintitle == null) {
        break missingId;
      }

      // Last required child: if it alone is absent, the message names tv_time even though the icon
      // and title were already found.
      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemFrgHomeNewsBinding((RelativeLayout) rootView, ivIcon, rlItemNews, tvMaintitle,
          tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
