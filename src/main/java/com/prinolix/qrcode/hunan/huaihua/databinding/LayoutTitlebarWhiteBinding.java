/*
 * Binds the white title bar layout to typed fields. inflate builds the view tree from
 * layout_titlebar_white, and bind checks that tree and returns one object holding the root and its
 * two text views. rlTitle is the root itself, so rlTitle and getRoot() return the same view.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;

public final class LayoutTitlebarWhiteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  private LayoutTitlebarWhiteBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvMore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rlTitle = rlTitle;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitlebarWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitlebarWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the attach flag off makes inflate return the new root rather than parent,
    // while parent still supplies layout parameters. The root is then added by hand, so a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_titlebar_white, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitlebarWhiteBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      // The title container is the root, cast rather than looked up, so the layout's root must be
      // a RelativeLayout or a ClassCastException is thrown.
      RelativeLayout rlTitle = (RelativeLayout) rootView;

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutTitlebarWhiteBinding((RelativeLayout) rootView, rlTitle, tvMore, tvTitle);
    }
    // Only the first absent view is reported. If tv_more is missing, id still holds R.id.tv_more,
    // tv_title is never checked, and getResourceName puts its full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
