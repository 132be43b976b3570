/*
 * Binds the frg_cloudrechargecard_topay layout, a ConstraintLayout root and seventeen child views.
 * The children include three EditTexts, two MyGridViews, a submit Button, four TextViews and
 * several plain Views. Both inflate overloads end in bind, which looks up each child by id in
 * field order and passes them all to the private constructor. Any missing child stops the build
 * and throws a NullPointerException naming the first missing id, so every field of a built binding
 * is non-null.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.view.MyGridView;

public final class FrgCloudrechargecardTopayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  /**
   * Found by the cl_Edit id, unlike rootView, which is the view handed to bind itself.
   */
  @NonNull
  public final ConstraintLayout clEdit;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etCardno;

  @NonNull
  public final EditText etCardnoagain;

  @NonNull
  public final MyGridView gvPaytype;

  @NonNull
  public final MyGridView gvmoney;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivCardAgain;

  /**
   * line, themeBg and themeBg1 are typed as View and taken without a cast, so any view class in
   * the layout is accepted for them.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout rlAd;

  @NonNull
  public final View themeBg;

  @NonNull
  public final View themeBg1;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvRedtip;

  @NonNull
  public final TextView tvTip;

  /**
   * Arguments are positional, and several neighbours share a type: three EditTexts, two
   * MyGridViews, two ImageViews and four TextViews. A swapped argument still compiles but binds
   * the wrong view, so the order must stay equal to the field order.
   */
  private FrgCloudrechargecardTopayBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmit, @NonNull ConstraintLayout clEdit, @NonNull EditText etAmount,
      @NonNull EditText etCardno, @NonNull EditText etCardnoagain, @NonNull MyGridView gvPaytype,
      @NonNull MyGridView gvmoney, @NonNull ImageView ivCard, @NonNull ImageView ivCardAgain,
      @NonNull View line, @NonNull RelativeLayout rlAd, @NonNull View themeBg,
      @NonNull View themeBg1, @NonNull TextView tvAmount, @NonNull TextView tvNotice,
      @NonNull TextView tvRedtip, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.clEdit = clEdit;
    this.etAmount = etAmount;
    this.etCardno = etCardno;
    this.etCardnoagain = etCardnoagain;
    this.gvPaytype = gvPaytype;
    this.gvmoney = gvmoney;
    this.ivCard = ivCard;
    this.ivCardAgain = ivCardAgain;
    this.line = line;
    this.rlAd = rlAd;
    this.themeBg = themeBg;
    this.themeBg1 = themeBg1;
    this.tvAmount = tvAmount;
    this.tvNotice = tvNotice;
    this.tvRedtip = tvRedtip;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgCloudrechargecardTopayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgCloudrechargecardTopayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because LayoutInflater would otherwise return the
    // parent, and bind needs the inflated ConstraintLayout root. The parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.frg_cloudrechargecard_topay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgCloudrechargecardTopayBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Lookup order decides which id is reported. With both et_cardno and tv_tip absent, the break
    // after et_cardno fires first, so the message names et_cardno and tv_tip is never checked.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = (Button) rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The id is spelled cl_Edit with a capital E, and R.id names are case-sensitive, so it must
      // match the layout's spelling exactly.
      id = R.id.cl_Edit;
      ConstraintLayout clEdit = (ConstraintLayout) rootView.findViewById(id);
      if (clEdit == null) {
        break missingId;
      }

      id = R.id.et_amount;
      EditText etAmount = (EditText) rootView.findViewById(id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.et_cardno;
      EditText etCardno = (EditText) rootView.findViewById(id);
      if (etCardno == null) {
        break missingId;
      }

      id = R.id.et_cardnoagain;
      EditText etCardnoagain = (EditText) rootView.findViewById(id);
      if (etCardnoagain == null) {
        break missingId;
      }

      id = R.id.gv_paytype;
      // gv_paytype and gvmoney must be MyGridView instances in the layout. Another class with the
      // same id throws ClassCastException here, not the missing-view error.
      MyGridView gvPaytype = (MyGridView) rootView.findViewById(id);
      if (gvPaytype == null) {
        break missingId;
      }

      id = R.id.gvmoney;
      MyGridView gvmoney = (MyGridView) rootView.findViewById(id);
      if (gvmoney == null) {
        break missingId;
      }

      id = R.id.iv_card;
      ImageView ivCard = (ImageView) rootView.findViewById(id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.iv_card_again;
      ImageView ivCardAgain = (ImageView) rootView.findViewById(id);
      if (ivCardAgain == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rl_ad;
      RelativeLayout rlAd = (RelativeLayout) rootView.findViewById(id);
      if (rlAd == null) {
        break missingId;
      }

      id = R.id.theme_bg;
      View themeBg = rootView.findViewById(id);
      if (themeBg == null) {
        break missingId;
      }

      id = R.id.theme_bg_1;
      View themeBg1 = rootView.findViewById(id);
      if (themeBg1 == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = (TextView) rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = (TextView) rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_redtip;
      TextView tvRedtip = (TextView) rootView.findViewById(id);
      if (tvRedtip == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seventeen lookups succeed, so a
      // missing child is reported before a wrong root type.
      return new FrgCloudrechargecardTopayBinding((ConstraintLayout) rootView, btnSubmit, clEdit,
          etAmount, etCardno, etCardnoagain, gvPaytype, gvmoney, ivCard, ivCardAgain, line, rlAd,
          themeBg, themeBg1, tvAmount, tvNotice, tvRedtip, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
