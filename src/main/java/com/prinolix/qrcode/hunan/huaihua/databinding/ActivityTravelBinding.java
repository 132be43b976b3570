/*
 * Gives typed access to the activity_travel layout through its ConstraintLayout root, four direct
 * child views and a nested binding for an included title bar. inflate builds the tree, optionally
 * attaches it to a parent, and passes the root to bind. bind checks the children in order and
 * throws on the first one missing. The title view is not stored itself: it is wrapped by
 * LayoutTitlebarBinding.bind, and that wrapper is kept in the title field.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;

public final class ActivityTravelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout rlAd;

  @NonNull
  public final RecyclerView rvTravel;

  /**
   * This field holds a binding object rather than a View; its views are reached through the
   * LayoutTitlebarBinding wrapper.
   */
  @NonNull
  public final LayoutTitlebarBinding title;

  @NonNull
  public final TextView tvTravel;

  @NonNull
  public final View vTravel;

  private ActivityTravelBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout rlAd,
      @NonNull RecyclerView rvTravel, @NonNull LayoutTitlebarBinding title,
      @NonNull TextView tvTravel, @NonNull View vTravel) {
    this.rootView = rootView;
    this.rlAd = rlAd;
    this.rvTravel = rvTravel;
    this.title = title;
    this.tvTravel = tvTravel;
    this.vTravel = vTravel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTravelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTravelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the layout root; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_travel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTravelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id first, so a break leaves the id of the first absent child in id for
    // the message. The order is rl_ad, rvTravel, title, tvTravel, vTravel.
    missingId: {
      id = R.id.rl_ad;
      RelativeLayout rlAd = rootView.findViewById(id);
      if (rlAd == null) {
        break missingId;
      }

      id = R.id.rvTravel;
      RecyclerView rvTravel = rootView.findViewById(id);
      if (rvTravel == null) {
        break missingId;
      }

      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // The nested binding is built before tvTravel and vTravel are checked. If either of those is
      // then missing, this object is simply discarded and the exception still names the missing
      // id.
      LayoutTitlebarBinding binding_title = LayoutTitlebarBinding.bind(title);

      id = R.id.tvTravel;
      TextView tvTravel = rootView.findViewById(id);
      if (tvTravel == null) {
        break missingId;
      }

      id = R.id.vTravel;
      View vTravel = rootView.findViewById(id);
      if (vTravel == null) {
        break missingId;
      }

      // This is reached only when every lookup succeeded; the root cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new ActivityTravelBinding((ConstraintLayout) rootView, rlAd, rvTravel, binding_title,
          tvTravel, vTravel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
