/*
 * Binds the activity_annual layout to typed references: four EditText inputs, a Button, three
 * ImageViews, a LinearLayout row, a prompt TextView and the LinearLayout root. Both inflate
 * overloads end in bind, which looks up each required child in a fixed order and throws on the
 * first one absent, naming its resource. llContent is not looked up but is the root view itself,
 * so llContent and getRoot() return the same object.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;

public final class ActivityAnnualBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etCardno;

  @NonNull
  public final EditText etIdcard;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivCredential1;

  @NonNull
  public final ImageView ivCredential2;

  @NonNull
  public final ImageView ivCredential3;

  @NonNull
  public final LinearLayout llCardline1;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvPromt;

  /**
   * Private, so instances come only from bind, which null-checks every looked-up child before
   * calling this constructor.
   */
  private ActivityAnnualBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull EditText etCardno, @NonNull EditText etIdcard, @NonNull EditText etName,
      @NonNull EditText etPhone, @NonNull ImageView ivCredential1, @NonNull ImageView ivCredential2,
      @NonNull ImageView ivCredential3, @NonNull LinearLayout llCardline1,
      @NonNull LinearLayout llContent, @NonNull TextView tvPromt) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etCardno = etCardno;
    this.etIdcard = etIdcard;
    this.etName = etName;
    this.etPhone = etPhone;
    this.ivCredential1 = ivCredential1;
    this.ivCredential2 = ivCredential2;
    this.ivCredential3 = ivCredential3;
    this.llCardline1 = llCardline1;
    this.llContent = llContent;
    this.tvPromt = tvPromt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnnualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToParent false lets parent supply layout params while leaving insertion
   * to the addView call below. attachToParent true therefore requires a non-null parent.
   */
  @NonNull
  public static ActivityAnnualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_annual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnnualBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that a break reports the view that was actually missing.
    // For example, if et_idcard is absent, btn_next and et_cardno have already been found and the
    // message names et_idcard.
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = (Button) rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_cardno;
      EditText etCardno = (EditText) rootView.findViewById(id);
      if (etCardno == null) {
        break missingId;
      }

      id = R.id.et_idcard;
      EditText etIdcard = (EditText) rootView.findViewById(id);
      if (etIdcard == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = (EditText) rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = (EditText) rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_credential1;
      ImageView ivCredential1 = (ImageView) rootView.findViewById(id);
      if (ivCredential1 == null) {
        break missingId;
      }

      id = R.id.iv_credential2;
      ImageView ivCredential2 = (ImageView) rootView.findViewById(id);
      if (ivCredential2 == null) {
        break missingId;
      }

      id = R.id.iv_credential3;
      ImageView ivCredential3 = (ImageView) rootView.findViewById(id);
      if (ivCredential3 == null) {
        break missingId;
      }

      id = R.id.ll_cardline1;
      LinearLayout llCardline1 = (LinearLayout) rootView.findViewById(id);
      if (llCardline1 == null) {
        break missingId;
      }

      // No lookup here: the root doubles as llContent, so it cannot be missing and needs no null
      // check.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.tv_promt;
      TextView tvPromt = (TextView) rootView.findViewById(id);
      if (tvPromt == null) {
        break missingId;
      }

      // rootView and llContent receive the same view, cast to LinearLayout.
      return new ActivityAnnualBinding((LinearLayout) rootView, btnNext, etCardno, etIdcard, etName,
          etPhone, ivCredential1, ivCredential2, ivCredential3, llCardline1, llContent, tvPromt);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. A
    // NullPointerException is thrown instead of returning null, so callers never receive a partly
    // bound object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
