/*
 * Gives typed access to the twelve child views of the activity_login layout: two buttons, a
 * checkbox, two text fields, five image views, a text view and a plain view, all under a
 * ConstraintLayout root. inflate creates the view tree and delegates to bind. bind walks the ids
 * in a fixed order and builds the instance through the private constructor only when every lookup
 * succeeds. The binding holds final references, so it stays tied to the one tree it was bound to;
 * inflating again yields a new tree and a new binding.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;

public final class ActivityLoginBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button btnGetverify;

  public final Button btnSubmit;

  public final CheckBox cbSelect;

  public final EditText etMobile;

  public final EditText etVerify;

  public final ImageView ivBg;

  public final ImageView ivDeletePhone;

  public final ImageView ivFinish;

  public final ImageView ivPhone;

  public final ImageView ivVerify;

  public final TextView tvRule;

  /**
   * Declared as plain View, so no widget type is enforced for view_div; the other fields come from
   * findViewById into typed locals, so a view of the wrong class under their ids fails with
   * ClassCastException during bind.
   */
  public final View viewDiv;

  /**
   * Private, so instances exist only through bind, which guarantees that every argument is
   * non-null.
   */
  private ActivityLoginBinding(ConstraintLayout rootView, Button btnGetverify, Button btnSubmit,
      CheckBox cbSelect, EditText etMobile, EditText etVerify, ImageView ivBg,
      ImageView ivDeletePhone, ImageView ivFinish, ImageView ivPhone, ImageView ivVerify,
      TextView tvRule, View viewDiv) {
    this.rootView = rootView;
    this.btnGetverify = btnGetverify;
    this.btnSubmit = btnSubmit;
    this.cbSelect = cbSelect;
    this.etMobile = etMobile;
    this.etVerify = etVerify;
    this.ivBg = ivBg;
    this.ivDeletePhone = ivDeletePhone;
    this.ivFinish = ivFinish;
    this.ivPhone = ivPhone;
    this.ivVerify = ivVerify;
    this.tvRule = tvRule;
    this.viewDiv = viewDiv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false here means the inflater never attaches; addView below does it when requested, so
    // attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLoginBinding bind(View rootView) {
    // Tracks the id being looked up so the first missing view can be reported by name.
    int id;
    // With twelve lookups, only the first missing id is reported: if iv_bg and tv_rule were both
    // absent, the exception names iv_bg, and the absence of tv_rule surfaces only after iv_bg is
    // restored.
    missingId: {
      id = R.id.btn_getverify;
      Button btnGetverify = rootView.findViewById(id);
      if (btnGetverify == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cb_select;
      CheckBox cbSelect = rootView.findViewById(id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = rootView.findViewById(id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_verify;
      EditText etVerify = rootView.findViewById(id);
      if (etVerify == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_delete_phone;
      ImageView ivDeletePhone = rootView.findViewById(id);
      if (ivDeletePhone == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = rootView.findViewById(id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = rootView.findViewById(id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_verify;
      ImageView ivVerify = rootView.findViewById(id);
      if (ivVerify == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = rootView.findViewById(id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.view_div;
      View viewDiv = rootView.findViewById(id);
      if (viewDiv == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the last failure point; a root of any other type throws
      // ClassCastException instead of the missing-view message.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnGetverify, btnSubmit,
          cbSelect, etMobile, etVerify, ivBg, ivDeletePhone, ivFinish, ivPhone, ivVerify, tvRule,
          viewDiv);
    }
    // Reached only via break, so id holds the lookup that returned null; the returned name has the
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
