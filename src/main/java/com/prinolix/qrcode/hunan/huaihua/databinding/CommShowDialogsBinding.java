/*
 * Gives typed access to the comm_show_dialogs layout: its LinearLayout root, two Buttons, two
 * TextViews and a plain View. lyShowFrame is a second reference to the root itself. inflate builds
 * the tree, optionally attaches it, and passes the root to bind. bind looks up the five children
 * by id in order and throws on the first one missing.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;

public final class CommShowDialogsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btShowCancle;

  @NonNull
  public final Button btShowSure;

  /**
   * This field and getRoot return the same object, because bind fills it from the root and not
   * from a lookup.
   */
  @NonNull
  public final LinearLayout lyShowFrame;

  @NonNull
  public final View spit;

  @NonNull
  public final TextView tvShowContent;

  @NonNull
  public final TextView tvTitle;

  private CommShowDialogsBinding(@NonNull LinearLayout rootView, @NonNull Button btShowCancle,
      @NonNull Button btShowSure, @NonNull LinearLayout lyShowFrame, @NonNull View spit,
      @NonNull TextView tvShowContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btShowCancle = btShowCancle;
    this.btShowSure = btShowSure;
    this.lyShowFrame = lyShowFrame;
    this.spit = spit;
    this.tvShowContent = tvShowContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommShowDialogsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommShowDialogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comm_show_dialogs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommShowDialogsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btShow_cancle;
      Button btShowCancle = rootView.findViewById(id);
      if (btShowCancle == null) {
        break missingId;
      }

      id = R.id.btShow_sure;
      Button btShowSure = rootView.findViewById(id);
      if (btShowSure == null) {
        break missingId;
      }

      // No lookup or null check is made here: the root is reused directly, so this step can never
      // break. Its cast fails with ClassCastException if the root is not a LinearLayout.
      LinearLayout lyShowFrame = (LinearLayout) rootView;

      id = R.id.spit;
      View spit = rootView.findViewById(id);
      if (spit == null) {
        break missingId;
      }

      id = R.id.tvShow_content;
      TextView tvShowContent = rootView.findViewById(id);
      if (tvShowContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only after all five child lookups succeed; the root is passed twice, once
      // as rootView and once as lyShowFrame.
      return new CommShowDialogsBinding((LinearLayout) rootView, btShowCancle, btShowSure,
          lyShowFrame, spit, tvShowContent, tvTitle);
    }
    // id holds the first child id that findViewById could not find; its resource name goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
