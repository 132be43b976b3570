/*
 * Holds a vertical spread ad layout inflated once in the constructor, in which the main media is
 * the only slot that gets filled. setMediaView either replaces the frame's contents with a
 * supplied media view or shows a drawable in the inflated image view. The category, title and
 * description setters only return this, getCATView and loadIcon return null, and render does
 * nothing.
 */
package com.yd.saas.base.inner.spread.coustomView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.yd.saas.base.inner.InnerNativeCustomView;
import com.yd.saas.common.util.ViewHelper;
import com.yd.saas.common.util.feature.Consumer;
import com.yd.saas.s2s.R;

public class SpreadVerticalView implements InnerNativeCustomView {
    private final FrameLayout adView;
    private final ImageView mainImageView;

    public SpreadVerticalView(Context context) {
        this.adView = (FrameLayout) ViewHelper.inflate(context, R.layout.yd_saas_spread_material_vertical);
        this.mainImageView = adView.findViewById(R.id.iv_yd_saas_custom_spread_vertical_img);
    }

    @Override
    public View getAdView() {
        return adView;
    }

    @Override
    public InnerNativeCustomView setCAT(String cat) {
        return this;
    }

    @Override
    public View getCATView() {
        return null;
    }

    @Override
    public InnerNativeCustomView setTitle(String title) {
        return this;
    }

    @Override
    public InnerNativeCustomView setDes(String des) {
        return this;
    }

    @Override
    public InnerNativeCustomView setMediaView(View mediaView, Drawable image) {
        // A media view takes precedence over an image. removeAllViews also takes the inflated
        // image view out of the frame, so hiding it afterwards only affects a detached view.
        if (mediaView != null){
            adView.removeAllViews();
            adView.addView(mediaView, ViewHelper.getMatchParent());
            this.mainImageView.setVisibility(View.GONE);
        }else if(image != null) {
            this.mainImageView.setImageDrawable(image);
            this.mainImageView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    @Override
    public Consumer<Bitmap> loadIcon() {
        // Returning null gives callers no consumer to pass a loaded icon bitmap to.
        return null;
    }

    @Override
    public void render() {

    }
}
