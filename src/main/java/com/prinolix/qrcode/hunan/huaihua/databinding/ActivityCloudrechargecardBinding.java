/*
 * Wraps the view tree of the activity_cloudrechargecard layout and exposes its single required
 * child, fl_content, as a typed field. Callers either inflate the layout through one of the two
 * inflate methods, both of which end in bind, or pass an already built tree straight to bind.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;

public final class ActivityCloudrechargecardBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout flContent;

  private ActivityCloudrechargecardBinding(LinearLayout rootView, FrameLayout flContent) {
    this.rootView = rootView;
    this.flContent = flContent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityCloudrechargecardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCloudrechargecardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing true here would make inflate return the parent instead of the layout's root, so
    // attaching is done separately below and bind always receives the inflated root; a true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_cloudrechargecard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCloudrechargecardBinding bind(View rootView) {
    // Tracks the id being looked up so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      return new ActivityCloudrechargecardBinding((LinearLayout) rootView, flContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
