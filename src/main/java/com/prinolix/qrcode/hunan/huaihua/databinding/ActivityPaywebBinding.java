/*
 * Binds the activity_payweb layout, a LinearLayout root with a single ProgressWebView, to typed
 * fields. It has the same shape as the news web binding: the inflate overloads build the tree,
 * bind checks the one required id and wraps the web view with its root, and getRoot returns that
 * root.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.view.ProgressWebView;

/**
 * A view binding class for the layout R.layout.activity_payweb.
 */
public final class ActivityPaywebBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which narrows ViewBinding's View return type
     * to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressWebView wv;

    private ActivityPaywebBinding(@NonNull LinearLayout rootView, @NonNull ProgressWebView wv) {
        this.rootView = rootView;
        this.wv = wv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPaywebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPaywebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_payweb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPaywebBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is named in the exception.
        int id;
        missingId: {
            id = R.id.wv;
            // findViewById searches the root itself and its descendants, so the web view may sit
            // at any depth under the LinearLayout.
            ProgressWebView wv = rootView.findViewById(id);
            if (wv == null) {
                break missingId;
            }

            return new ActivityPaywebBinding((LinearLayout) rootView, wv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
