/*
 * Binds the frg_bindinvitecode_notcode layout to a RelativeLayout root, a submit Button and a
 * VerificationCodeEditText. bind runs the lookups in field order, and both inflate overloads end
 * in it, so a binding exists only when both views are present. Otherwise a NullPointerException
 * names the first missing id.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jkb.vcedittext.VerificationCodeEditText;
import com.prinolix.qrcode.hunan.huaihua.R;

public final class FrgBindinvitecodeNotcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final VerificationCodeEditText etInvitecode;

  private FrgBindinvitecodeNotcodeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSubmit, @NonNull VerificationCodeEditText etInvitecode) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etInvitecode = etInvitecode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgBindinvitecodeNotcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given layout params by a parent.
    // Callers that need those use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgBindinvitecodeNotcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frg_bindinvitecode_notcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgBindinvitecodeNotcodeBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = (Button) rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_invitecode;
      // The cast assumes et_invitecode is a VerificationCodeEditText. A view of another class with
      // that id causes a ClassCastException rather than the missing-view error.
      VerificationCodeEditText etInvitecode = (VerificationCodeEditText) rootView.findViewById(id);
      if (etInvitecode == null) {
        break missingId;
      }

      return new FrgBindinvitecodeNotcodeBinding((RelativeLayout) rootView, btnSubmit, etInvitecode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
