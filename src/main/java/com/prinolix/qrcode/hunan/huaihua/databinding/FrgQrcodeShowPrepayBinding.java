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
 * A view binding class for the layout file {@code R.layout.frg_qrcode_show_prepay}.
 *
 * This class provides direct references to views within the layout file and is
 * entirely type-safe. Instances of this class should be obtained using the
 * {@link #inflate(LayoutInflater, ViewGroup, boolean)} method.
 */
public final class FrgQrcodeShowPrepayBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot needs no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding for {@code R.id.iv_qrcode}.
   */
  @NonNull
  public final ImageView ivQrcode;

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
   * The binding for {@code R.id.tv_qrcode_paytype}.
   */
  @NonNull
  public final TextView tvQrcodePaytype;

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
  private FrgQrcodeShowPrepayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivQrcode, @NonNull TextView tvPurse, @NonNull TextView tvQrcodeCardnum,
      @NonNull TextView tvQrcodePaytype, @NonNull TextView tvRefresh, @NonNull ImageView viewRec) {
    this.rootView = rootView;
    this.ivQrcode = ivQrcode;
    this.tvPurse = tvPurse;
    this.tvQrcodeCardnum = tvQrcodeCardnum;
    this.tvQrcodePaytype = tvQrcodePaytype;
    this.tvRefresh = tvRefresh;
    this.viewRec = viewRec;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgQrcodeShowPrepayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgQrcodeShowPrepayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. Attaching goes through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frg_qrcode_show_prepay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * tv_purse, tv_qrcode_cardnum, tv_refresh and view_rec are also bound by the exception-prepay
   * binding. Each binding searches only under its own rootView, so the shared names do not clash.
   * The first id not found, in the order shown, raises NullPointerException naming it.
   */
  @NonNull
  public static FrgQrcodeShowPrepayBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.iv_qrcode;
      ImageView ivQrcode = (ImageView) rootView.findViewById(id);
      if (ivQrcode == null) {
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

      id = R.id.tv_qrcode_paytype;
      TextView tvQrcodePaytype = (TextView) rootView.findViewById(id);
      if (tvQrcodePaytype == null) {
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

      // The root is cast last, so a missing view is reported before a wrong root type.
      return new FrgQrcodeShowPrepayBinding((ConstraintLayout) rootView, ivQrcode, tvPurse,
          tvQrcodeCardnum, tvQrcodePaytype, tvRefresh, viewRec);
    }
    // id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
