/*
 * Inflates a fixed interstitial layout and fills its title, description, call-to-action text and
 * creative through setters that return the same object, so calls can be chained. setMediaView
 * switches between a media container and a static image by toggling their visibility.
 * bindActionView attaches an extra view only after the image has been laid out, because the
 * image's measured size decides whether that view must shrink. render does nothing, and loadIcon
 * supplies no consumer.
 */
package com.yd.saas.base.inner.interstitial.coustomView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.yd.saas.base.inner.InnerNativeCustomView;
import com.yd.saas.base.inner.interstitial.InterstitialViewHelper;
import com.yd.saas.base.innterNative.BindActionView;
import com.yd.saas.common.util.ViewHelper;
import com.yd.saas.common.util.feature.Consumer;
import com.yd.saas.config.utils.DeviceUtil;
import com.yd.saas.s2s.R;

public class InterstitialHMHView implements InnerNativeCustomView, BindActionView {

    private final Context mContext;
    private final View adView;
    private final ImageView mainImageView;

    private final FrameLayout mediaContainer;
    private final TextView titleView;
    private final TextView desView;
    private final TextView CATView;

    public InterstitialHMHView(Context context) {
        mContext = context;
        adView = ViewHelper.inflate(mContext, R.layout.yd_saas_interstitial_h_material_h);
        mainImageView = adView.findViewById(R.id.yd_saas_interstitial_img);
        mediaContainer = adView.findViewById(R.id.yd_saas_interstitial_media_container);
        titleView = adView.findViewById(R.id.tv_yd_saas_interstitial_title);
        desView = adView.findViewById(R.id.tv_yd_saas_interstitial_des);
        CATView = adView.findViewById(R.id.tv_yd_saas_interstitial_cta);
    }

    @Override
    public void bindActionView(View actionView) {
        if (actionView == null) return;
        // Detaches the view from any earlier parent, because Android's addView throws when the
        // child already has one.
        ViewHelper.removeParent(actionView);
        // Posting runs after layout, so getWidth and getHeight return real sizes instead of zero.
        mainImageView.post(() -> {
            int w = mainImageView.getWidth();
            int h = mainImageView.getHeight();
            int[] xy = ViewHelper.selfMeasure(actionView);
            int x = xy[0], y = xy[1];
            int padding = DeviceUtil.dip2px(10);

            // The fit box is the width minus ten paddings, and the smaller of the height minus
            // five paddings and one third of the width. For example, w=1000, h=600 and padding=30
            // give a box 700 wide and min(450, 333)=333 tall.
            int windowWidth = w - 10 * padding;
            int windowHeight = Math.min(h - 5 * padding, Math.round(w * 1 / 3f));
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

            if (windowWidth < x || windowHeight < y) {
                //空间不够要缩小
                actionView.setPivotY(y);
                // Pivoting at bottom centre keeps the shrunk view centred and resting on the
                // bottom margin set by the gravity.
                actionView.setPivotX(x / 2f);
                // Taking the smaller ratio makes both sides fit and keeps the aspect ratio. With a
                // 700x333 box and an 800x200 view, the scale is min(0.875, 1.665)=0.875.
                float scaleRatio = Math.min(windowWidth / (float) x, windowHeight / (float) y);
                actionView.setScaleY(scaleRatio);
                actionView.setScaleX(scaleRatio);
            }
            layoutParams.setMargins(0, 0, 0, 1 * padding);
            FrameLayout container = adView.findViewById(R.id.yd_saas_interstitial_container);
            container.addView(actionView, layoutParams);
        });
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
    public InnerNativeCustomView setMediaView(View mediaView, Drawable drawable) {
        // A media view wins over the drawable, which then only sizes the container. If both are
        // null, nothing changes.
        if (mediaView != null) {
            mediaContainer.removeAllViews();
            // The width matches the parent, and the height wraps content unless a drawable
            // supplies its aspect ratio.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
            if (drawable != null) {
                int interstitialWidth = InterstitialViewHelper.getInterstitialSize().first;
                int w = drawable.getIntrinsicWidth();
                // Keeps the drawable's aspect ratio at the interstitial width. For example, a
                // width of 1080 and a 1280x720 drawable give round(607.5)=608.
                params.height = Math.round(interstitialWidth * (float) drawable.getIntrinsicHeight() / w);
            }
            mediaContainer.addView(mediaView, params);
            mediaContainer.setVisibility(View.VISIBLE);
            mainImageView.setVisibility(View.GONE);
        } else if (drawable != null) {
            //原生图片广告
            mainImageView.setImageDrawable(drawable);
            mediaContainer.setVisibility(View.GONE);
            mainImageView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    @Override
    public InnerNativeCustomView setTitle(String title) {
        ViewHelper.setTextView(titleView, title);
        return this;
    }
}
