/*
 * Binds the layout_frg_home_news layout, a LinearLayout root containing one RecyclerView found by
 * the rl_news ID. The inflate overloads create the view and pass it to bind, which throws a
 * NullPointerException naming rl_news when that lookup finds nothing.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;

public final class LayoutFrgHomeNewsBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Typed as a RecyclerView; bind casts the view at rl_news, so any other type there fails with
     * ClassCastException.
     */
    public final RecyclerView rlNews;

    private LayoutFrgHomeNewsBinding(LinearLayout rootView, RecyclerView rlNews) {
        this.rootView = rootView;
        this.rlNews = rlNews;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutFrgHomeNewsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutFrgHomeNewsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the returned view is the layout root given to
        // bind.
        View root = inflater.inflate(R.layout.layout_frg_home_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutFrgHomeNewsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.rl_news;
            RecyclerView rlNews = (RecyclerView) rootView.findViewById(id);
            if (rlNews == null) {
                break missingId;
            }

            return new LayoutFrgHomeNewsBinding((LinearLayout) rootView, rlNews);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
