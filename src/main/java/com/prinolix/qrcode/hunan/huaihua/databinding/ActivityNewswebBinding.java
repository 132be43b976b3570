/*
 * Binds the activity_newsweb layout, a LinearLayout root holding one ProgressWebView, to typed
 * fields. Both inflate overloads create the tree and delegate to bind, which looks up the
 * ProgressWebView and wraps it with the root. getRoot hands back that root for setContentView.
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
 * A view binding class for the layout R.layout.activity_newsweb.
 */
public final class ActivityNewswebBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressWebView wv;

    private ActivityNewswebBinding(@NonNull LinearLayout rootView, @NonNull ProgressWebView wv) {
        this.rootView = rootView;
        this.wv = wv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewswebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewswebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here. Attachment happens in the next
        // step, and only if attachToParent is true.
        View root = inflater.inflate(R.layout.activity_newsweb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewswebBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is named in the exception.
        int id;
        missingId: {
            id = R.id.wv;
            ProgressWebView wv = rootView.findViewById(id);
            if (wv == null) {
                break missingId;
            }

            // Reached only when the lookup succeeded. The cast throws ClassCastException if the
            // root view is not a LinearLayout.
            return new ActivityNewswebBinding((LinearLayout) rootView, wv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
