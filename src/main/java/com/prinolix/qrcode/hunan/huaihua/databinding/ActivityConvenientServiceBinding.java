/*
 * Binds the activity_convenient_service layout, a ConstraintLayout holding a RecyclerView and an
 * included title bar. bind first resolves rvConvenientService, then finds the title view and hands
 * it to LayoutTitlebarBinding.bind, so the title field is a nested binding rather than a raw view.
 * Both inflate overloads build the tree and defer every lookup to bind.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;

public final class ActivityConvenientServiceBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView rvConvenientService;

  public final LayoutTitlebarBinding title;

  private ActivityConvenientServiceBinding(ConstraintLayout rootView,
      RecyclerView rvConvenientService, LayoutTitlebarBinding title) {
    this.rootView = rootView;
    this.rvConvenientService = rvConvenientService;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityConvenientServiceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityConvenientServiceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // A given parent only informs the root's layout parameters here; addView below does the
    // attaching, so passing true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_convenient_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityConvenientServiceBinding bind(View rootView) {
    // Tracks the id being looked up so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rvConvenientService;
      RecyclerView rvConvenientService = rootView.findViewById(id);
      if (rvConvenientService == null) {
        break missingId;
      }

      // If rvConvenientService and title were both missing, the exception names
      // rvConvenientService, because the loop of checks stops at the first null.
      id = R.id.title;
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives an existing view.
      LayoutTitlebarBinding binding_title = LayoutTitlebarBinding.bind(title);

      return new ActivityConvenientServiceBinding((ConstraintLayout) rootView, rvConvenientService,
          binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
