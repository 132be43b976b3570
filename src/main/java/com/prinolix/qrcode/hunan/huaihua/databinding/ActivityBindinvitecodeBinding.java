/*
 * Binds the activity_bindinvitecode layout, a LinearLayout root with one FrameLayout child held in
 * flBindinvitecodeContent. The inflate overloads produce the view and pass it to bind. bind
 * resolves that single child and throws a NullPointerException naming it if it is absent.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;

public final class ActivityBindinvitecodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBindinvitecodeContent;

  private ActivityBindinvitecodeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flBindinvitecodeContent) {
    this.rootView = rootView;
    this.flBindinvitecodeContent = flBindinvitecodeContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindinvitecodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindinvitecodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true the view is added to parent explicitly, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_bindinvitecode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindinvitecodeBinding bind(@NonNull View rootView) {
    int id;
    // Even with one lookup, id is set before findViewById so that the error path after the block
    // can name the resource.
    missingId: {
      id = R.id.fl_bindinvitecode_content;
      FrameLayout flBindinvitecodeContent = (FrameLayout) rootView.findViewById(id);
      if (flBindinvitecodeContent == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so a root of any other class throws
      // ClassCastException.
      return new ActivityBindinvitecodeBinding((LinearLayout) rootView, flBindinvitecodeContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
