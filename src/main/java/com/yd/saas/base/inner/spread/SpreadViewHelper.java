/*
 * The constructor stacks the splash in one FrameLayout: the ad view at the bottom, then the ad
 * mark, then the skip button. It then starts loading the material right away, so onLoaded or
 * onAdFailed may reach the event before the constructor returns. The caller later sets click
 * handling and rain, starts the countdown and calls show, which makes the hidden skip button
 * visible. Every dismiss path goes through one guarded method, so the event hears onDismiss at
 * most once.
 */
package com.yd.saas.base.inner.spread;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yd.saas.api.mixNative.NativeAdView;
import com.yd.saas.api.mixNative.NativeMaterial;
import com.yd.saas.base.inner.spread.coustomView.NativeSpreadView;
import com.yd.saas.base.inner.spread.coustomView.SpreadVerticalView;
import com.yd.saas.base.widget.RainTextureView;
import com.yd.saas.common.util.Check;
import com.yd.saas.common.util.ImageLoader;
import com.yd.saas.common.util.ViewHelper;
import com.yd.saas.common.util.feature.Optional;
import com.yd.saas.common.widget.CountDownTextView;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.config.utils.DeviceUtil;

/**
 * Full-screen splash built from native material: the image (or media view), an "ad" mark and a
 * skip button that counts down 5 s from the first impression. The countdown's end or a tap on skip
 * dismisses it. With a hot spot only the click area (the ad's action view, else a call-to-action
 * bar) takes clicks; otherwise the whole image does.
 */
public class SpreadViewHelper implements NativeSpreadView {
    /**
     * Seconds handed to the skip button's countdown.
     */
    private static final int COUNT_DOWN = 5;
    private final Context mContext;
    private final NativeMaterial mMaterial;
    private final SpreadViewEvent mEvent;
    private final FrameLayout mLayout;
    private final SpreadVerticalView mAdView;
    private final CountDownTextView mSkip;
    private TextView mClickArea;
    private View mActionView;
    private boolean mHotSpot;
    private RainTextureView rainTextureView;
    private NativeAdView nativeAdView;
    /**
     * Set by the first dismiss; it blocks a second onDismiss and any countdown start after
     * dismissal.
     */
    private boolean dismissed;

    public SpreadViewHelper(Context context, NativeMaterial material, SpreadViewEvent event) {
        mContext = context;
        mMaterial = material;
        mEvent = event;
        mLayout = new FrameLayout(context);
        mAdView = new SpreadVerticalView(context);
        mLayout.addView(mAdView.getAdView(), ViewHelper.getMatchParent());

        TextView adMark = label("广告", 10);
        FrameLayout.LayoutParams markParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT);
        markParams.setMargins(DeviceUtil.dip2px(10), 0, 0, DeviceUtil.dip2px(10));
        mLayout.addView(adMark, markParams);

        mSkip = new CountDownTextView(context);
        mSkip.setGravity(Gravity.CENTER);
        mSkip.setTextColor(Color.WHITE);
        mSkip.setTextSize(13);
        mSkip.setBackgroundColor(Color.parseColor("#80000000"));
        int pad = DeviceUtil.dip2px(8);
        mSkip.setPadding(pad * 2, pad / 2, pad * 2, pad / 2);
        mSkip.setCount(COUNT_DOWN);
        mSkip.setText("跳过");
        // Each tick shows the skip label followed by the remaining count, for example the label
        // then 3.
        mSkip.setOnTick(i -> "跳过 " + i);
        mSkip.setFinish(this::dismiss);
        mSkip.setOnClickListener(v -> dismiss());
        // Stays hidden until show, so no skip is offered before the splash is displayed.
        mSkip.setVisibility(View.INVISIBLE);
        FrameLayout.LayoutParams skipParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
        skipParams.setMargins(0, DeviceUtil.dip2px(30), DeviceUtil.dip2px(16), 0);
        mLayout.addView(mSkip, skipParams);
        loadView();
    }

    private TextView label(String text, int sp) {
        TextView view = new TextView(mContext);
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.parseColor("#80000000"));
        view.setPadding(DeviceUtil.dip2px(4), 0, DeviceUtil.dip2px(4), 0);
        return view;
    }

    private void loadView() {
        // Only material whose ad type is 3 offers its media view; any other material goes straight
        // to the image URLs.
        View mediaView = mMaterial.getAdType() == 3 ? mMaterial.getAdMediaView() : null;
        // Falls back to the first non-null entry of the image list when the main image URL is
        // empty. If that is empty too, the load fails below.
        String mainUrl = TextUtils.isEmpty(mMaterial.getMainImageUrl()) ?
                Check.findFirstNonNull(mMaterial.getImageUrlList()) : mMaterial.getMainImageUrl();
        if (mediaView != null) {
            mAdView.setMediaView(mediaView, null);
            mEvent.onLoaded(this);
        } else if (TextUtils.isEmpty(mainUrl)) {
            mEvent.onAdFailed(YdError.create("media and imgUrl is empty"));
        } else {
            // The drawable and the failure both arrive through callbacks, so onLoaded may come
            // after the constructor has returned.
            ImageLoader.loadImageDrawable(mainUrl, drawable -> {
                mAdView.setMediaView(null, drawable);
                mEvent.onLoaded(this);
            }, mEvent::onAdFailed);
        }
    }

    private void dismiss() {
        if (dismissed) return;
        dismissed = true;
        cancelCountdown();
        stopRain();
        mEvent.onDismiss();
    }

    private void stopRain() {
        Optional.ofNullable(rainTextureView).ifPresent(RainTextureView::stop);
    }

    @Override
    public View getCATView() {
        return mClickArea;
    }

    /**
     * Entries can be null: the rain view exists only after setRainView(true) and until the rain
     * ends, and the action view only when one was passed to setClickAreaVisibility. With a hot
     * spot, a passed action view replaces the click bar. Without a hot spot, the whole ad view and
     * the action view take clicks.
     */
    @Override
    public View[] getClicks() {
        if (mHotSpot) {
            return new View[]{rainTextureView, mActionView != null ? mActionView : mClickArea};
        }
        return new View[]{rainTextureView, mAdView.getAdView(), mActionView};
    }

    @Override
    public NativeAdView getNativeAdView() {
        // Built once and reused, because mLayout can be added to only one parent.
        if (nativeAdView == null) {
            nativeAdView = new NativeAdView(mContext);
            nativeAdView.addView(getSelfView(), ViewHelper.getMatchParent());
        }
        return nativeAdView;
    }

    @Override
    public ViewGroup getSelfView() {
        return mLayout;
    }

    @Override
    public void onClicked() {
        stopRain();
    }

    @Override
    public void setClickAreaVisibility(boolean visibility, View self) {
        // Each call overwrites the hot-spot flag and the action view. The click bar is created at
        // most once, and only for a hot spot with no action view; a later call with an action view
        // leaves an existing bar in the layout.
        mHotSpot = visibility;
        mActionView = self;
        if (visibility && self == null && mClickArea == null) {
            mClickArea = label("点击跳转详情页面或第三方应用 >", 16);
            int pad = DeviceUtil.dip2px(16);
            mClickArea.setPadding(pad * 2, pad, pad * 2, pad);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            params.setMargins(0, 0, 0, DeviceUtil.dip2px(40));
            mLayout.addView(mClickArea, params);
        }
    }

    @Override
    public void startCountdown() {
        if (!dismissed) {
            mSkip.start();
        }
    }

    @Override
    public void cancelCountdown() {
        mSkip.cancel();
    }

    @Override
    public void setRainView(boolean b) {
        // At most one rain view exists at a time. The status listener clears the field when the
        // rain ends, which lets a later call add a new one.
        if (!b || rainTextureView != null) return;
        rainTextureView = new RainTextureView(mContext);
        rainTextureView.setAutoRemove();
        rainTextureView.setOnStatusListener(() -> rainTextureView = null);
        // Below the skip button, so skipping stays possible during the rain.
        mLayout.addView(rainTextureView, mLayout.indexOfChild(mSkip), ViewHelper.getMatchParent());
    }

    @Override
    public void show() {
        mSkip.setVisibility(View.VISIBLE);
        mLayout.setVisibility(View.VISIBLE);
    }
}
