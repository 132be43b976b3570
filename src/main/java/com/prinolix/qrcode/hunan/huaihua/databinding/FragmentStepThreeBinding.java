/*
 * Binds the fragment_step_three layout, a RelativeLayout root and one TextView found by the
 * guide_go_home_tv id. Both inflate overloads end in bind, and a binding is built only when the
 * TextView is found, so guideGoHomeTv is never null on a built binding. A missing view raises a
 * NullPointerException with the resource name of its id.
 */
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

public final class FragmentStepThreeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView guideGoHomeTv;

  private FragmentStepThreeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView guideGoHomeTv) {
    this.rootView = rootView;
    this.guideGoHomeTv = guideGoHomeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStepThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStepThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated root rather than the parent;
    // that root is what bind needs.
    View root = inflater.inflate(R.layout.fragment_step_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStepThreeBinding bind(@NonNull View rootView) {
    // Looks up the required view; if missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.guide_go_home_tv;
      TextView guideGoHomeTv = (TextView) rootView.findViewById(id);
      if (guideGoHomeTv == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a missing TextView is reported before
      // a wrong root type.
      return new FragmentStepThreeBinding((RelativeLayout) rootView, guideGoHomeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
