package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;

/**
 * A view binding class for the layout file {@code R.layout.frg_qrcode_exception_prepay}.
 *
 * This class provides direct references to views within the layout file and is
 * entirely type-safe. Instances of this class should be obtained using the
 * {@link #inflate(LayoutInflater, ViewGroup, boolean)} method.
 */
public final class FrgQrcodeExceptionPrepayBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot needs no cast. The root cast in bind enforces this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding for {@code R.id.btn_submit}.
   */
  @NonNull
  public final TextView btnSubmit;

  /**
   * The binding for {@code R.id.iv_qrcode_exception}.
   */
  @NonNull
  public final ImageView ivQrcodeException;

  /**
   * The binding for {@code R.id.tip_bg}.
   */
  @NonNull
  public final View tipBg;

  /**
   * The binding for {@code R.id.tv_exception_info}.
   */
  @NonNull
  public final TextView tvExceptionInfo;

  /**
   * The binding for {@code R.id.tv_purse}.
   */
  @NonNull
  public final TextView tvPurse;

  /**
   * The binding for {@code R.id.tv_qrcode_cardnum}.
   */
  @NonNull
  public final TextView tvQrcodeCardnum;

  /**
   * The binding for {@code R.id.tv_refresh}.
   */
  @NonNull
  public final TextView tvRefresh;

  /**
   * The binding for {@code R.id.view_rec}.
   */
  @NonNull
  public final ImageView viewRec;

  /**
   * Private, so every instance has passed the checks in bind.
   */
  private FrgQrcodeExceptionPrepayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSubmit, @NonNull ImageView ivQrcodeException, @NonNull View tipBg,
      @NonNull TextView tvExceptionInfo, @NonNull TextView tvPurse, @NonNull TextView tvQrcodeCardnum,
      @NonNull TextView tvRefresh, @NonNull ImageView viewRec) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ivQrcodeException = ivQrcodeException;
    this.tipBg = tipBg;
    this.tvExceptionInfo = tvExceptionInfo;
    this.tvPurse = tvPurse;
    this.tvQrcodeCardnum = tvQrcodeCardnum;
    this.tvRefresh = tvRefresh;
    this.viewRec = viewRec;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgQrcodeExceptionPrepayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgQrcodeExceptionPrepayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only and is attached through addView below. attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.frg_qrcode_exception_prepay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The returned binding is rooted at the inflated layout, not at parent.
    return bind(root);
  }

  /**
   * btn_submit is bound as a TextView, so any TextView subclass, a Button included, satisfies it.
   * view_rec must be an ImageView. Lookups run in the order shown, and the first id not found
   * under rootView raises NullPointerException naming it.
   */
  @NonNull
  public static FrgQrcodeExceptionPrepayBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = (TextView) rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.iv_qrcode_exception;
      ImageView ivQrcodeException = (ImageView) rootView.findViewById(id);
      if (ivQrcodeException == null) {
        break missingId;
      }

      id = R.id.tip_bg;
      View tipBg = rootView.findViewById(id);
      if (tipBg == null) {
        break missingId;
      }

      id = R.id.tv_exception_info;
      TextView tvExceptionInfo = (TextView) rootView.findViewById(id);
      if (tvExceptionInfo == null) {
        break missingId;
      }

      id = R.id.tv_purse;
      TextView tvPurse = (TextView) rootView.findViewById(id);
      if (tvPurse == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_cardnum;
      TextView tvQrcodeCardnum = (TextView) rootView.findViewById(id);
      if (tvQrcodeCardnum == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = (TextView) rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.view_rec;
      ImageView viewRec = (ImageView) rootView.findViewById(id);
      if (viewRec == null) {
        break missingId;
      }

      // The root type is checked last, so a missing view is reported before a root that is not a
      // ConstraintLayout.
      return new FrgQrcodeExceptionPrepayBinding((ConstraintLayout) rootView, btnSubmit,
          ivQrcodeException, tipBg, tvExceptionInfo, tvPurse, tvQrcodeCardnum, tvRefresh, viewRec);
    }
    // id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
