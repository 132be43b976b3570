package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;

/**
 * A view binding class for the layout file {@code R.layout.frg_myself}.
 *
 * This class provides direct references to views within the layout file and is
 * entirely type-safe. Instances of this class should be obtained using the
 * {@link #inflate(LayoutInflater, ViewGroup, boolean)} method.
 */
public final class FrgMyselfBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot needs no cast. bind requires the root to be exactly this
   * type or a subclass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding for {@code R.id.card_bg}.
   */
  @NonNull
  public final View cardBg;

  /**
   * The binding for {@code R.id.gridView}.
   */
  @NonNull
  public final GridView gridView;

  /**
   * The binding for {@code R.id.guide_line}.
   */
  @NonNull
  public final Guideline guideLine;

  /**
   * The binding for {@code R.id.iv_bg}.
   */
  @NonNull
  public final ImageView ivBg;

  /**
   * The binding for {@code R.id.iv_usericon}.
   */
  @NonNull
  public final ImageView ivUsericon;

  /**
   * The binding for {@code R.id.tv_phone}.
   */
  @NonNull
  public final TextView tvPhone;

  /**
   * Private, so instances come only from bind, which has already checked every view.
   */
  private FrgMyselfBinding(@NonNull ConstraintLayout rootView, @NonNull View cardBg,
      @NonNull GridView gridView, @NonNull Guideline guideLine, @NonNull ImageView ivBg,
      @NonNull ImageView ivUsericon, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.cardBg = cardBg;
    this.gridView = gridView;
    this.guideLine = guideLine;
    this.ivBg = ivBg;
    this.ivUsericon = ivUsericon;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgMyselfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgMyselfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. Attaching happens through addView, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.frg_myself, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id must be found in rootView or below it, and the first missing one, in the order shown,
   * is reported by name. guide_line must be a ConstraintLayout Guideline, or the cast throws
   * ClassCastException.
   */
  @NonNull
  public static FrgMyselfBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.card_bg;
      View cardBg = rootView.findViewById(id);
      if (cardBg == null) {
        break missingId;
      }

      id = R.id.gridView;
      GridView gridView = (GridView) rootView.findViewById(id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = (Guideline) rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = (ImageView) rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_usericon;
      ImageView ivUsericon = (ImageView) rootView.findViewById(id);
      if (ivUsericon == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = (TextView) rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      // The root is cast only after all six views are found, so a missing view is reported before
      // a wrong root type.
      return new FrgMyselfBinding((ConstraintLayout) rootView, cardBg, gridView, guideLine, ivBg,
          ivUsericon, tvPhone);
    }
    // id is the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
