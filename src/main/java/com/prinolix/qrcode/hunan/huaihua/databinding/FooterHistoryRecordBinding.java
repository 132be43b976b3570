/*
 * Wraps the footer_history_record layout, which is a single TextView with no children to look up,
 * so the root and tvClearData are the same view. bind casts the view instead of doing id lookups,
 * and both inflate overloads end there.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;

public final class FooterHistoryRecordBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvClearData;

  private FooterHistoryRecordBinding(@NonNull TextView rootView, @NonNull TextView tvClearData) {
    this.rootView = rootView;
    this.tvClearData = tvClearData;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterHistoryRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterHistoryRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.footer_history_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterHistoryRecordBinding bind(@NonNull View rootView) {
    // Needed because no lookup runs here. Casting null succeeds, so without this check a binding
    // with null fields would be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView tvClearData = (TextView) rootView;

    return new FooterHistoryRecordBinding((TextView) rootView, tvClearData);
  }
}
