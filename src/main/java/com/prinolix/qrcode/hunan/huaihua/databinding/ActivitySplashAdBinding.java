/*
 * Gives typed access to the activity_splash_ad layout through its RelativeLayout root, one
 * FrameLayout and two ImageViews. inflate creates the tree, optionally adds it to a parent, and
 * always ends in bind. bind resolves the three children by id and constructs the binding only when
 * all of them exist.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;

public final class ActivitySplashAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final ImageView splashHolder;

  /**
   * The constructor is private; bind is the only caller, and it passes only views it has verified
   * are non-null.
   */
  private ActivitySplashAdBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ImageView appLogo, @NonNull ImageView splashHolder) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.appLogo = appLogo;
    this.splashHolder = splashHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the result as the layout root rather than the parent; if attaching is
    // requested, the next lines do it.
    View root = inflater.inflate(R.layout.activity_splash_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order adContainer, app_logo, splash_holder. The id of the first one not
    // found stays in id when the break jumps out, so exactly that view is reported.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.app_logo;
      ImageView appLogo = rootView.findViewById(id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.splash_holder;
      ImageView splashHolder = rootView.findViewById(id);
      if (splashHolder == null) {
        break missingId;
      }

      // The cast of the root throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivitySplashAdBinding((RelativeLayout) rootView, adContainer, appLogo,
          splashHolder);
    }
    // This is reached only through a break; the numeric id is resolved to its resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
