/*
 * Binds the item_tab_frgmy layout: a RelativeLayout root with an image, a RelativeLayout found by
 * ID and a title text view. inflate creates the view and hands it to bind, which verifies each
 * lookup in turn and throws a NullPointerException carrying the resource name of the first missing
 * one.
 */
package com.prinolix.qrcode.hunan.huaihua.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.prinolix.qrcode.hunan.huaihua.R;

public final class ItemTabFrgmyBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView ivTabImg;

    /**
     * Found through findViewById on rl_tab and kept as a separate field from rootView; bind never
     * assumes the two are the same view.
     */
    public final RelativeLayout rlTab;

    public final TextView tvTabTitle;

    private ItemTabFrgmyBinding(RelativeLayout rootView, ImageView ivTabImg, RelativeLayout rlTab,
            TextView tvTabTitle) {
        this.rootView = rootView;
        this.ivTabImg = ivTabImg;
        this.rlTab = rlTab;
        this.tvTabTitle = tvTabTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemTabFrgmyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemTabFrgmyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_tab_frgmy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemTabFrgmyBinding bind(View rootView) {
        int id;
        // The labeled block lets each failed lookup jump to the shared error code with id
        // identifying the view that was not found.
        missingId: {
            id = R.id.iv_tab_img;
            ImageView ivTabImg = (ImageView) rootView.findViewById(id);
            if (ivTabImg == null) {
                break missingId;
            }

            id = R.id.rl_tab;
            RelativeLayout rlTab = (RelativeLayout) rootView.findViewById(id);
            if (rlTab == null) {
                break missingId;
            }

            id = R.id.tv_tab_title;
            TextView tvTabTitle = (TextView) rootView.findViewById(id);
            if (tvTabTitle == null) {
                break missingId;
            }

            // The root cast happens last, so a missing child is reported before a wrong root type
            // would be.
            return new ItemTabFrgmyBinding((RelativeLayout) rootView, ivTabImg, rlTab, tvTabTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
