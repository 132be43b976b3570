/*
 * Binds the frg_cloudrechargecard_success layout, whose root is a LinearLayout, and its one Button
 * found by the btn_submit_success id. Both inflate overloads end in bind, and a binding is built
 * only when the button is found. Otherwise a NullPointerException carries the id's resource name.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;

public final class FrgCloudrechargecardSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmitSuccess;

  private FrgCloudrechargecardSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmitSuccess) {
    this.rootView = rootView;
    this.btnSubmitSuccess = btnSubmitSuccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgCloudrechargecardSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgCloudrechargecardSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the inflated root rather than the
    // parent, which bind requires. The addView below handles attaching.
    View root = inflater.inflate(R.layout.frg_cloudrechargecard_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgCloudrechargecardSuccessBinding bind(@NonNull View rootView) {
    // Looks up the required view; if missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_submit_success;
      Button btnSubmitSuccess = (Button) rootView.findViewById(id);
      if (btnSubmitSuccess == null) {
        break missingId;
      }

      // The root must be a LinearLayout, unlike the RelativeLayout roots of the other step and
      // dialog bindings. Any other type throws ClassCastException here.
      return new FrgCloudrechargecardSuccessBinding((LinearLayout) rootView, btnSubmitSuccess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
