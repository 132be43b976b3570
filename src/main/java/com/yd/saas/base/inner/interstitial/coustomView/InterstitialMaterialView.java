/*
 * Wraps one inflated interstitial layout and fills it. The constructor inflates the layout chosen
 * by the subclass and looks up its image, media container, title, description and call-to-action
 * views once. The setters then write into those views and return this for chaining. setMediaView
 * decides whether the image or the media container is shown.
 */
package com.yd.saas.base.inner.interstitial.coustomView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.saas.base.inner.InnerNativeCustomView;
import com.yd.saas.common.util.ViewHelper;
import com.yd.saas.common.util.feature.Consumer;
import com.yd.saas.s2s.R;

/**
 * The common part of the HMV, VMH and VMV interstitial layouts, which share their view ids: an
 * image or media view, a title, a description and a call-to-action.
 */
abstract class InterstitialMaterialView implements InnerNativeCustomView {
    private final View adView;
    private final ImageView mainImageView;
    private final FrameLayout mediaContainer;
    private final TextView titleView;
    private final TextView desView;
    private final TextView CATView;

    /**
     * The layout must contain all five view ids, because each field is looked up only here and
     * used later without a null check.
     */
    InterstitialMaterialView(Context context, int layout) {
        adView = ViewHelper.inflate(context, layout);
        mainImageView = adView.findViewById(R.id.yd_saas_interstitial_img);
        mediaContainer = adView.findViewById(R.id.yd_saas_interstitial_media_container);
        titleView = adView.findViewById(R.id.tv_yd_saas_interstitial_title);
        desView = adView.findViewById(R.id.tv_yd_saas_interstitial_des);
        CATView = adView.findViewById(R.id.tv_yd_saas_interstitial_cta);
    }

    @Override
    public View getAdView() {
        return adView;
    }

    @Override
    public View getCATView() {
        return CATView;
    }

    @Override
    public Consumer<Bitmap> loadIcon() {
        return null;
    }

    @Override
    public void render() {
    }

    @Override
    public InnerNativeCustomView setCAT(String cat) {
        ViewHelper.setTextView(CATView, cat);
        return this;
    }

    @Override
    public InnerNativeCustomView setDes(String des) {
        ViewHelper.setTextView(desView, des);
        return this;
    }

    @Override
    public InnerNativeCustomView setTitle(String title) {
        ViewHelper.setTextView(titleView, title);
        return this;
    }

    /**
     * A non-null media view wins and the drawable is ignored; with only a drawable, the image
     * shows instead. With both null nothing changes, so an earlier media view or image stays.
     */
    @Override
    public InnerNativeCustomView setMediaView(View mediaView, Drawable drawable) {
        if (mediaView != null) {
            // An Android view can have only one parent, so it is detached from any earlier one
            // before it is added here.
            ViewHelper.removeParent(mediaView);
            // Clears a media view left from a previous call, so the container holds only the new
            // one.
            mediaContainer.removeAllViews();
            mediaContainer.addView(mediaView, ViewHelper.getMatchParent());
            mediaContainer.setVisibility(View.VISIBLE);
            mainImageView.setVisibility(View.GONE);
        } else if (drawable != null) {
            mainImageView.setImageDrawable(drawable);
            mediaContainer.setVisibility(View.GONE);
            mainImageView.setVisibility(View.VISIBLE);
        }
        return this;
    }
}
