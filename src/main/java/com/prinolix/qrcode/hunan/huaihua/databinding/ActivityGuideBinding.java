/*
 * Binds the activity_guide layout, a RelativeLayout root with a dots_layout LinearLayout and a
 * guide_view_pager ViewPager. inflate builds the tree and always passes it to bind. bind checks
 * dots_layout first, then guide_view_pager, and fails with a NullPointerException that names the
 * first absent id.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.prinolix.qrcode.hunan.huaihua.R;

public final class ActivityGuideBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final LinearLayout dotsLayout;

  public final ViewPager guideViewPager;

  private ActivityGuideBinding(RelativeLayout rootView, LinearLayout dotsLayout,
      ViewPager guideViewPager) {
    this.rootView = rootView;
    this.dotsLayout = dotsLayout;
    this.guideViewPager = guideViewPager;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityGuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityGuideBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching; the explicit addView below is the only attach and
    // happens just when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGuideBinding bind(View rootView) {
    // Tracks the id being looked up so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dots_layout;
      LinearLayout dotsLayout = rootView.findViewById(id);
      if (dotsLayout == null) {
        break missingId;
      }

      id = R.id.guide_view_pager;
      ViewPager guideViewPager = rootView.findViewById(id);
      if (guideViewPager == null) {
        break missingId;
      }

      // Casting requires the bound root to be a RelativeLayout; binding a subtree with another
      // root type throws ClassCastException.
      return new ActivityGuideBinding((RelativeLayout) rootView, dotsLayout, guideViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
