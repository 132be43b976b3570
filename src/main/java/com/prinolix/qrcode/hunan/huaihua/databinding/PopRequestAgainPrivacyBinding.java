/*
 * Binds the pop_request_again_privacy layout: two buttons, a check box and three text views under
 * a root LinearLayout. inflate builds the view tree, and bind finds each child by id in field
 * order. bind either returns a binding with every field non-null or throws for the first id it
 * cannot find. Its ids are mostly camel-case (btnNeg, cbPrivacy, tvMsg), except tv_title, so they
 * are different resources from the snake-case ids in PopRequestPrivacyBinding, although both
 * classes have the same fields.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;

public final class PopRequestAgainPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNeg;

  @NonNull
  public final Button btnPos;

  @NonNull
  public final CheckBox cbPrivacy;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvTitle;

  private PopRequestAgainPrivacyBinding(@NonNull LinearLayout rootView, @NonNull Button btnNeg,
      @NonNull Button btnPos, @NonNull CheckBox cbPrivacy, @NonNull TextView tvMsg,
      @NonNull TextView tvPrivacy, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNeg = btnNeg;
    this.btnPos = btnPos;
    this.cbPrivacy = cbPrivacy;
    this.tvMsg = tvMsg;
    this.tvPrivacy = tvPrivacy;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopRequestAgainPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopRequestAgainPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The new root is returned, not parent, because attaching is done separately. A true attach
    // flag requires a non-null parent.
    View root = inflater.inflate(R.layout.pop_request_again_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopRequestAgainPrivacyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      // R.id.btnNeg is a different resource from the R.id.btn_neg used by the alert dialog
      // binding, so the layout must use this spelling.
      id = R.id.btnNeg;
      Button btnNeg = rootView.findViewById(id);
      if (btnNeg == null) {
        break missingId;
      }

      id = R.id.btnPos;
      Button btnPos = rootView.findViewById(id);
      if (btnPos == null) {
        break missingId;
      }

      id = R.id.cbPrivacy;
      CheckBox cbPrivacy = rootView.findViewById(id);
      if (cbPrivacy == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // This lookup uses the snake-case tv_title, unlike the other ids in this method. Renaming it
      // in the layout alone would make bind throw.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast last. A layout whose root is not a LinearLayout passes every lookup and
      // then throws ClassCastException here.
      return new PopRequestAgainPrivacyBinding((LinearLayout) rootView, btnNeg, btnPos, cbPrivacy,
          tvMsg, tvPrivacy, tvTitle);
    }
    // Reports only the first gap. For example, with cbPrivacy absent, id holds R.id.cbPrivacy, the
    // three text views are never looked up, and the message gives its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
