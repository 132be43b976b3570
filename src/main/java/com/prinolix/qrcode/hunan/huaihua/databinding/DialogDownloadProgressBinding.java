/*
 * Binds the dialog_download_progress layout, a RelativeLayout root with a ProgressBar and a
 * TextView. Inflation always goes through bind, which looks up the two views by id and passes
 * them, together with the root, to the private constructor. The root is exposed twice, through
 * getRoot and through llDownload. A missing view stops the build and raises a NullPointerException
 * carrying the resource name of that id.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;

public final class DialogDownloadProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar downloadProgress;

  /**
   * Same object as rootView: bind assigns it from the root rather than finding it by id.
   */
  @NonNull
  public final RelativeLayout llDownload;

  @NonNull
  public final TextView tvDownload;

  private DialogDownloadProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar downloadProgress, @NonNull RelativeLayout llDownload,
      @NonNull TextView tvDownload) {
    this.rootView = rootView;
    this.downloadProgress = downloadProgress;
    this.llDownload = llDownload;
    this.tvDownload = tvDownload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because LayoutInflater would otherwise
    // return the parent instead of the inflated root, and bind must receive the root. The parent
    // is still used to build the root's layout params, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_download_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadProgressBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.download_progress;
      ProgressBar downloadProgress = (ProgressBar) rootView.findViewById(id);
      if (downloadProgress == null) {
        break missingId;
      }

      RelativeLayout llDownload = (RelativeLayout) rootView;

      id = R.id.tv_download;
      TextView tvDownload = (TextView) rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }

      return new DialogDownloadProgressBinding((RelativeLayout) rootView, downloadProgress,
          llDownload, tvDownload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
