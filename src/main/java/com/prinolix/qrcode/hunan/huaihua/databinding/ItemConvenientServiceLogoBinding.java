/*
 * Binds the item_convenient_service_logo layout, a ConstraintLayout holding one logo image. bind
 * first takes the root as clLogo, then requires the ivLogo child and throws a NullPointerException
 * naming that ID if it is absent.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;

public final class ItemConvenientServiceLogoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the private root, exposed under its layout ID so callers can change the
   * container directly.
   */
  @NonNull
  public final ConstraintLayout clLogo;

  @NonNull
  public final ImageView ivLogo;

  private ItemConvenientServiceLogoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLogo, @NonNull ImageView ivLogo) {
    this.rootView = rootView;
    this.clLogo = clLogo;
    this.ivLogo = ivLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConvenientServiceLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConvenientServiceLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_convenient_service_logo, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConvenientServiceLogoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before any ID is set. Reading id after the block still compiles because
      // every break follows an assignment to it.
      ConstraintLayout clLogo = (ConstraintLayout) rootView;

      id = R.id.ivLogo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      return new ItemConvenientServiceLogoBinding((ConstraintLayout) rootView, clLogo, ivLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
