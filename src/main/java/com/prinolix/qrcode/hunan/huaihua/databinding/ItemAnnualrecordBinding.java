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

/**
 * A view binding class for the layout file {@code R.layout.item_annualrecord}.
 *
 * This class provides direct references to views within the layout file and is
 * entirely type-safe. Instances of this class should be obtained using the
 * {@link #inflate(LayoutInflater, ViewGroup, boolean)} method.
 */
public final class ItemAnnualrecordBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout so getRoot needs no cast. bind requires the root to be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The binding for {@code R.id.tv_cardno}.
   */
  @NonNull
  public final TextView tvCardno;

  /**
   * The binding for {@code R.id.tv_cardtype}.
   */
  @NonNull
  public final TextView tvCardtype;

  /**
   * The binding for {@code R.id.tv_status}.
   */
  @NonNull
  public final TextView tvStatus;

  /**
   * The binding for {@code R.id.tv_time}.
   */
  @NonNull
  public final TextView tvTime;

  /**
   * Private, so every instance has passed the four lookups in bind.
   */
  private ItemAnnualrecordBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvCardno,
      @NonNull TextView tvCardtype, @NonNull TextView tvStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvCardno = tvCardno;
    this.tvCardtype = tvCardtype;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnnualrecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnnualrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. When a list adds rows itself, pass attachToParent
    // false: adding the row here as well gives it a parent twice, which the framework rejects with
    // IllegalStateException.
    View root = inflater.inflate(R.layout.item_annualrecord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is rooted at the row view, never at parent.
    return bind(root);
  }

  /**
   * All four TextViews must be found under rootView. The first missing one, in the order shown,
   * raises NullPointerException naming its id.
   */
  @NonNull
  public static ItemAnnualrecordBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.tv_cardno;
      TextView tvCardno = (TextView) rootView.findViewById(id);
      if (tvCardno == null) {
        break missingId;
      }

      id = R.id.tv_cardtype;
      TextView tvCardtype = (TextView) rootView.findViewById(id);
      if (tvCardtype == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast last, so a missing view is reported before a wrong root type.
      return new ItemAnnualrecordBinding((RelativeLayout) rootView, tvCardno, tvCardtype, tvStatus,
          tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
