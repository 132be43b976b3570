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

/**
 * A view binding class for the layout file {@code R.layout.frg_socialsecuritycard_topay}.
 *
 * This class provides direct references to views within the layout file and is
 * entirely type-safe. Instances of this class should be obtained using the
 * {@link #inflate(LayoutInflater, ViewGroup, boolean)} method.
 */
public final class FrgSocialsecuritycardTopayBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot needs no cast. clEdit is a separate, nested
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding for {@code R.id.btn_submit}.
   */
  @NonNull
  public final Button btnSubmit;

  /**
   * The binding for {@code R.id.cl_Edit}.
   */
  @NonNull
  public final ConstraintLayout clEdit;

  /**
   * The binding for {@code R.id.et_amount}.
   */
  @NonNull
  public final EditText etAmount;

  /**
   * The binding for {@code R.id.et_cardno}.
   */
  @NonNull
  public final EditText etCardno;

  /**
   * The binding for {@code R.id.et_cardnoagain}.
   */
  @NonNull
  public final EditText etCardnoagain;

  /**
   * The binding for {@code R.id.gv_paytype}.
   */
  @NonNull
  public final MyGridView gvPaytype;

  /**
   * The binding for {@code R.id.gvmoney}.
   */
  @NonNull
  public final MyGridView gvmoney;

  /**
   * The binding for {@code R.id.iv_card}.
   */
  @NonNull
  public final ImageView ivCard;

  /**
   * The binding for {@code R.id.iv_card_again}.
   */
  @NonNull
  public final ImageView ivCardAgain;

  /**
   * The binding for {@code R.id.line}.
   */
  @NonNull
  public final View line;

  /**
   * The binding for {@code R.id.rl_ad}.
   */
  @NonNull
  public final RelativeLayout rlAd;

  /**
   * The binding for {@code R.id.theme_bg}.
   */
  @NonNull
  public final View themeBg;

  /**
   * The binding for {@code R.id.theme_bg_1}.
   */
  @NonNull
  public final View themeBg1;

  /**
   * The binding for {@code R.id.tv_amount}.
   */
  @NonNull
  public final TextView tvAmount;

  /**
   * The binding for {@code R.id.tv_notice}.
   */
  @NonNull
  public final TextView tvNotice;

  /**
   * The binding for {@code R.id.tv_redtip}.
   */
  @NonNull
  public final TextView tvRedtip;

  /**
   * The binding for {@code R.id.tv_tip}.
   */
  @NonNull
  public final TextView tvTip;

  /**
   * Private, so every instance has passed all seventeen lookups in bind.
   */
  private FrgSocialsecuritycardTopayBinding(@NonNull ConstraintLayout rootView,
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
  public static FrgSocialsecuritycardTopayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgSocialsecuritycardTopayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. Attaching goes through addView, which throws
    // NullPointerException for a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frg_socialsecuritycard_topay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is rooted at the inflated layout, not at parent.
    return bind(root);
  }

  /**
   * Here btn_submit must be a Button, while the exception-prepay binding accepts any TextView
   * under the same id name. Each binding requires its own type. gv_paytype and gvmoney must be
   * MyGridView or a subclass: a plain GridView under either id raises ClassCastException. Lookups
   * run in the order shown, and the first id not found under rootView raises NullPointerException
   * naming it.
   */
  @NonNull
  public static FrgSocialsecuritycardTopayBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = (Button) rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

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
      // The two grids are bound separately and can fail on their own. If gv_paytype is missing, it
      // is reported first.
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

      // The root is cast only after all seventeen views are found, so a missing view is reported
      // before a root that is not a ConstraintLayout.
      return new FrgSocialsecuritycardTopayBinding((ConstraintLayout) rootView, btnSubmit, clEdit,
          etAmount, etCardno, etCardnoagain, gvPaytype, gvmoney, ivCard, ivCardAgain, line, rlAd,
          themeBg, themeBg1, tvAmount, tvNotice, tvRedtip, tvTip);
    }
    // id holds the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
