/*
 * Gives typed access to the activity_settings layout by holding its LinearLayout root, three
 * RelativeLayout rows and four TextViews in final fields. inflate builds the tree from the layout
 * resource, attaches it to a parent only on request, and then passes the root to bind. bind finds
 * all seven children by id in declaration order and throws as soon as one is missing, so a
 * constructed binding never holds a null view.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * The root is private and returned through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlClearCache;

  @NonNull
  public final RelativeLayout rlUnregister;

  @NonNull
  public final RelativeLayout rlUpdate;

  @NonNull
  public final TextView tvCache;

  @NonNull
  public final TextView tvCancelLogin;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvVersion;

  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlClearCache, @NonNull RelativeLayout rlUnregister,
      @NonNull RelativeLayout rlUpdate, @NonNull TextView tvCache, @NonNull TextView tvCancelLogin,
      @NonNull TextView tvCity, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.rlClearCache = rlClearCache;
    this.rlUnregister = rlUnregister;
    this.rlUpdate = rlUpdate;
    this.tvCache = tvCache;
    this.tvCancelLogin = tvCancelLogin;
    this.tvCity = tvCity;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that the returned view is the layout root itself; parent
    // is still used to produce suitable layout params for it.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException, so
    // callers must pair the two.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each findViewById, so when a lookup returns null the break carries
    // that id to the error code below the block. Only the first missing view is reported; for
    // example, if rl_update and tv_city are both absent, the message names rl_update.
    missingId: {
      id = R.id.rl_clear_cache;
      RelativeLayout rlClearCache = rootView.findViewById(id);
      if (rlClearCache == null) {
        break missingId;
      }

      id = R.id.rl_unregister;
      RelativeLayout rlUnregister = rootView.findViewById(id);
      if (rlUnregister == null) {
        break missingId;
      }

      id = R.id.rl_update;
      RelativeLayout rlUpdate = rootView.findViewById(id);
      if (rlUpdate == null) {
        break missingId;
      }

      id = R.id.tv_cache;
      TextView tvCache = rootView.findViewById(id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tv_cancel_login;
      TextView tvCancelLogin = rootView.findViewById(id);
      if (tvCancelLogin == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // This point is reached only when all seven lookups returned views; the cast fails with
      // ClassCastException if the root is not a LinearLayout.
      return new ActivitySettingsBinding((LinearLayout) rootView, rlClearCache, rlUnregister,
          rlUpdate, tvCache, tvCancelLogin, tvCity, tvVersion);
    }
    // getResourceName expands the failing numeric id into its full resource name, giving a
    // readable NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
