/*
 * Builds and shows the dialog for a native interstitial. The constructor inflates the layout,
 * wires the skip countdown and close button, and loads the material at once. An image picks
 * between landscape and portrait ad views, the media view is used when no image URL exists, and
 * the outcome goes back through InterstitialViewEvent. Setters called afterwards choose close
 * position and size, countdown, dialog orientation and an optional rain overlay. showDialog then
 * renders text and logo into the chosen view, sizes the container and opens a full-screen,
 * non-cancelable Dialog whose dismissal is reported back.
 */
package com.yd.saas.base.inner.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.util.Pair;

import com.yd.saas.api.mixNative.NativeAdView;
import com.yd.saas.api.mixNative.NativeMaterial;
import com.yd.saas.base.inner.InnerNativeAdLogo;
import com.yd.saas.base.inner.InnerNativeCustomView;
import com.yd.saas.base.inner.InnerNativeViewHelper;
import com.yd.saas.base.inner.interstitial.coustomView.InterstitialHMHView;
import com.yd.saas.base.inner.interstitial.coustomView.InterstitialHMVView;
import com.yd.saas.base.inner.interstitial.coustomView.InterstitialVMHView;
import com.yd.saas.base.inner.interstitial.coustomView.InterstitialVMVView;
import com.yd.saas.base.inner.interstitial.coustomView.NativeInterstitialView;
import com.yd.saas.base.innterNative.BindActionView;
import com.yd.saas.base.widget.RainTextureView;
import com.yd.saas.common.saas.bean.CloseButtonPosition;
import com.yd.saas.common.saas.bean.Orientation;
import com.yd.saas.common.util.Check;
import com.yd.saas.common.util.ImageLoader;
import com.yd.saas.common.util.StringUtils;
import com.yd.saas.common.util.ViewHelper;
import com.yd.saas.common.util.feature.Consumer;
import com.yd.saas.common.util.feature.Optional;
import com.yd.saas.common.widget.CountDownTextView;
import com.yd.saas.common.widget.InterceptClickLayout;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.config.utils.DeviceUtil;
import com.yd.saas.s2s.R;

public class InterstitialViewHelper implements NativeInterstitialView {
    private final Context mContext;
    private final NativeMaterial mMaterial;
    private final FrameLayout adContainer;
    private final InterceptClickLayout mLayout;
    private final InterstitialViewEvent mLoaderEvent;
    private final ImageView closeView;
    private final CountDownTextView mSkip;
    private final ImageView mAdLogo;
    private final RelativeLayout closeViewLayout;
    private Drawable mDrawable;
    private InnerNativeCustomView mInterstitialView;
    private NativeAdView nativeAdView;
    /**
     * Null until setDialogStyle runs; createAdView and addAdView treat null like VERTICAL.
     */
    private Orientation dialogStyle;// VERTICAL HORIZONTAL
    /**
     * Non-null only while the rain effect is active; its status listener clears it.
     */
    private RainTextureView rainTextureView;
    /**
     * Created in showDialog; the close button's click dismisses it.
     */
    private Dialog dialog;

    public InterstitialViewHelper(Context context, NativeMaterial materialView, InterstitialViewEvent eventListener) {
        this.mContext = context;
        this.mMaterial = materialView;
        this.mLoaderEvent = eventListener;
        mLayout = (InterceptClickLayout) ViewHelper.inflate(context, R.layout.yd_saas_interstitial);
        adContainer = mLayout.findViewById(R.id.yd_saas_interstitial_ad_container);
        mSkip = mLayout.findViewById(R.id.tv_skip);
        mAdLogo = mLayout.findViewById(R.id.iv_ad_logo);
        closeView = mLayout.findViewById(R.id.iv_close);
        closeViewLayout = mLayout.findViewById(R.id.yd_saas_interstitial_close_layout);
        closeView.setOnClickListener(v -> dialog.dismiss());
        mSkip.setOnTick(i -> i + "s");
        // When the countdown ends the skip text is hidden (INVISIBLE keeps its space) and the
        // close button appears.
        mSkip.setFinish(() -> {
            mSkip.setVisibility(View.INVISIBLE);
            closeView.setVisibility(View.VISIBLE);
        });
        mLayout.addFilterViews(closeView);
        // Loading starts here, before any setter has run, and its result reaches the caller only
        // through the listener passed in.
        loadView();
    }

    /**
     * Width is the size pair's first value; height is WRAP_CONTENT for a horizontal dialog,
     * otherwise the second value. Returns false when this throws, which showDialog turns into a
     * failed show.
     */
    private boolean addAdView() {
        ViewGroup.LayoutParams params = adContainer.getLayoutParams();
        try {
            Pair<Integer, Integer> size = getInterstitialSize();
            params.width = size.first;
            params.height = dialogStyle == Orientation.HORIZONTAL ? ViewGroup.LayoutParams.WRAP_CONTENT : size.second;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        adContainer.setLayoutParams(params);
        if (rainTextureView != null) {
            // Inserts the rain overlay at index childCount - 1, just below the close layout's last
            // child, filling the layout.
            closeViewLayout.addView(rainTextureView, closeViewLayout.getChildCount() - 1, ViewHelper.getMatchParent());
        }
        return true;
    }

    private void addAppInfo() {
        View appInfoView = InnerNativeViewHelper.createAppInfoView(mContext, mMaterial);
        if (appInfoView == null) {
            return;
        }
        // Full width and content height, pinned to the bottom of the root layout with 10dp padding
        // on the left, right and bottom.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int padding = DeviceUtil.dip2px(10);
        appInfoView.setPadding(padding, 0, padding, padding);
        params.gravity = Gravity.BOTTOM;
        mLayout.addView(appInfoView, params);

        mLayout.addFilterViews(appInfoView);
    }

    private void bindMediaView(InnerNativeCustomView view, Drawable drawable) {
        View mediaView = null;
        // Only ad type 3 with a media view present uses the media view; otherwise it stays null
        // and the drawable, possibly null, is used.
        if (mMaterial.getAdType() == 3 && mMaterial.getAdMediaView() != null) {
            mediaView = mMaterial.getAdMediaView();
        }
        view.setMediaView(mediaView, drawable);
        // Adds mInterstitialView, which is the same object passed as view at both call sites.
        adContainer.addView(mInterstitialView.getAdView());
    }

    private InnerNativeCustomView createAdView(Orientation orientation) {
        // Chooses by dialog orientation, then by image orientation: for example a horizontal
        // dialog with a vertical image gets InterstitialHMVView. A null dialogStyle takes the
        // second branch, and any other value falls back to InterstitialVMVView.
        if (dialogStyle == Orientation.HORIZONTAL) {
            switch (orientation) {
                case HORIZONTAL:
                    return new InterstitialHMHView(mContext);
                case VERTICAL:
                    return new InterstitialHMVView(mContext);
                default:
                    break;
            }
        } else {
            switch (orientation) {
                case HORIZONTAL:
                    return new InterstitialVMHView(mContext);
                case VERTICAL:
                    return new InterstitialVMVView(mContext);
                default:
                    break;
            }
        }
        return new InterstitialVMVView(mContext);
    }

    /**
     * The first value is always the smaller and the second about 16/9 of it. Landscape 1920x1080:
     * 0.8*1920 = 1536, then 1536/16*9 = 864, giving (864, 1536). Portrait 1080x1920: 0.8*1080 =
     * 864, then 864/9*16 = 1536, giving (864, 1536).
     */
    public static Pair<Integer, Integer> getInterstitialSize() {
        int screenWidth = DeviceUtil.getMobileWidth();
        int screenHeight = DeviceUtil.getMobileHeight();
        if (screenWidth > screenHeight) {
            int measuredWidth = Math.round(screenWidth * 0.8f);
            int measuredHeight = Math.round(measuredWidth / 16f * 9f);
            return Pair.create(measuredHeight, measuredWidth);
        } else {
            int measuredHeight = Math.round(screenWidth * 0.8f);
            int measuredWidth = Math.round(measuredHeight / 9f * 16f);
            return Pair.create(measuredHeight, measuredWidth);
        }
    }

    private void loadAdIcon(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // A view that draws its own ad logo gets the bitmap and the layout's shared logo stays
        // hidden; otherwise the shared logo shows it.
        if (mInterstitialView instanceof InnerNativeAdLogo) {
            ((InnerNativeAdLogo) mInterstitialView).setAdLogo(bitmap);
            mAdLogo.setVisibility(View.GONE);
        } else {
            mAdLogo.setImageBitmap(bitmap);
            mAdLogo.setVisibility(View.VISIBLE);
        }
    }

    private void loadView() {
        View mediaView = mMaterial.getAdMediaView();
        // Falls back to the first non-null entry of the image list when the main image URL is
        // empty.
        String mainUrl = TextUtils.isEmpty(mMaterial.getMainImageUrl()) ?
                Check.findFirstNonNull(mMaterial.getImageUrlList()) :
                mMaterial.getMainImageUrl();

        // With no image URL, the media view is shown in the vertical view with no drawable, and
        // onLoaded fires synchronously inside the constructor; with neither an image nor a media
        // view, loading fails.
        if (TextUtils.isEmpty(mainUrl)) {
            // 使用MediaView
            if (mediaView != null) {
                mInterstitialView = createAdView(Orientation.VERTICAL);
                bindMediaView(mInterstitialView, null);
                mLoaderEvent.onLoaded(this);
                return;
            } else {
                mLoaderEvent.onAdFailed(YdError.create("media and imgUrl is empty"));
            }
            return;
        }

        // 加载图片
        ImageLoader.loadImageDrawable(mainUrl,
                drawable -> {
                    // Image shape decides the view: 1280x720 gives HORIZONTAL, while a square or
                    // taller image gives VERTICAL.
                    mInterstitialView = createAdView(drawable.getIntrinsicWidth() > drawable.getIntrinsicHeight() ? Orientation.HORIZONTAL : Orientation.VERTICAL);
                    Consumer<Bitmap> icon = mInterstitialView.loadIcon();
                    // 广告中的ICON只需要加载,不管是否加载成功都将进行显示完成
                    if (icon != null && !TextUtils.isEmpty(mMaterial.getIconUrl())) {
                        ImageLoader.loadImageBitmap(mMaterial.getIconUrl(), icon);
                    }
                    bindMediaView(mInterstitialView, drawable);
                    mLoaderEvent.onLoaded(this);
                },
                mLoaderEvent::onAdFailed);
    }

    /**
     * Needs mInterstitialView, which exists only after loadView has succeeded; showDialog calls
     * this first.
     */
    private void render() {
        mInterstitialView
                .setTitle(mMaterial.getTitle())
                .setCAT(StringUtils.checkEmpty(mMaterial.getCallToAction(), () -> "查看详情"))
                .setDes(mMaterial.getDescription())
                .render();

        // 设置adLogo
        if (mMaterial.getAdLogo() != null) {
            // A ready bitmap is used directly; otherwise the logo URL is loaded, and loadAdIcon
            // ignores a null result.
            loadAdIcon(mMaterial.getAdLogo());
        } else if (!TextUtils.isEmpty(mMaterial.getAdLogoUrl())) {
            ImageLoader.loadImageBitmap(mMaterial.getAdLogoUrl(), this::loadAdIcon);
        }

        // 设置过滤器
        mLayout.addFilterViews(adContainer, mInterstitialView.getCATView());
    }

    private void stopRain() {
        Optional.ofNullable(rainTextureView).ifPresent(RainTextureView::stop);
    }

    // =============
    // = interface =
    // =============

    @Override
    public void addActionView(View actionView) {
        // Null is ignored; otherwise the view is registered as a filter view and handed on to
        // views that implement BindActionView.
        if (actionView == null) {
            return;
        }
        mLayout.addFilterViews(actionView);
        if (mInterstitialView instanceof BindActionView) {
            ((BindActionView) mInterstitialView).bindActionView(actionView);
        }
    }

    @Override
    public ViewGroup getActionContainer() {
        return adContainer;
    }

    @Override
    public View getCATView() {
        return Optional.of(mInterstitialView).map(InnerNativeCustomView::getCATView).orElse(null);
    }

    @Override
    public View[] getClicks() {
        // The rain entry is null when rain is off or has already finished.
        return new View[]{rainTextureView, adContainer};
    }

    @Override
    public NativeAdView getNativeAdView() {
        // Created once and reused, so the wrapper handed to the ad and the dialog's content are
        // the same view.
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
    public NativeInterstitialView setClosePos(CloseButtonPosition closePos) {
        // Floating top-right keeps the layout's default placement of the skip and close views.
        if (closePos == CloseButtonPosition.FLOAT_TOP_RIGHT) {
            return this;
        }

        RelativeLayout.LayoutParams skipParams = (RelativeLayout.LayoutParams) mSkip.getLayoutParams();
        RelativeLayout.LayoutParams closeParams = (RelativeLayout.LayoutParams) closeView.getLayoutParams();

        // Clears the default right and top alignment before placing both views again.
        skipParams.removeRule(RelativeLayout.ALIGN_RIGHT);
        skipParams.removeRule(RelativeLayout.ALIGN_TOP);

        closeParams.removeRule(RelativeLayout.ALIGN_RIGHT);
        closeParams.removeRule(RelativeLayout.ALIGN_TOP);

        int margin = DeviceUtil.dip2px(20);
        switch (closePos) {
            // Both views sit centered below the ad container, 20dp under it.
            case IMAGE_BOTTOM_CENTER:
                skipParams.addRule(RelativeLayout.BELOW, R.id.yd_saas_interstitial_ad_container);
                skipParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                skipParams.setMargins(0, margin, 0, 0);
                mSkip.setLayoutParams(skipParams);

                closeParams.addRule(RelativeLayout.BELOW, R.id.yd_saas_interstitial_ad_container);
                closeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                closeParams.setMargins(0, margin, 0, 0);
                break;
            // Both views sit above the ad container, right-aligned with it, 20dp over it.
            case IMAGE_TOP_RIGHT:
                skipParams.addRule(RelativeLayout.ABOVE, R.id.yd_saas_interstitial_ad_container);
                skipParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.yd_saas_interstitial_ad_container);
                skipParams.setMargins(0, 0, 0, margin);
                mSkip.setLayoutParams(skipParams);

                closeParams.addRule(RelativeLayout.ABOVE, R.id.yd_saas_interstitial_ad_container);
                closeParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.yd_saas_interstitial_ad_container);
                closeParams.setMargins(0, 0, 0, margin);
                break;
            default:
                return this;
        }
        closeView.setLayoutParams(closeParams);
        return this;
    }

    @Override
    public NativeInterstitialView setCloseViewSize(int size) {
        if (size <= 0) {
            return this;
        }
        ViewGroup.LayoutParams params = closeView.getLayoutParams();
        // Scales the configured size by 20/50 into dp: 50 gives 20dp, and 100 gives 40dp.
        params.width = params.height = DeviceUtil.dip2px((float) size * 20 / 50);
        closeView.setLayoutParams(params);
        return this;
    }

    @Override
    public NativeInterstitialView setCountDown(boolean show, int time) {
        // Without a countdown the close button shows at once; with one, only the skip text shows
        // until its finish callback reveals the close button.
        if (!show) {
            mSkip.setVisibility(View.INVISIBLE);
            closeView.setVisibility(View.VISIBLE);
        } else {
            mSkip.setVisibility(View.VISIBLE);
            closeView.setVisibility(View.INVISIBLE);
            mSkip.setCount(time);
        }
        return this;
    }

    @Override
    public NativeInterstitialView setDialogStyle(Orientation orientation) {
        dialogStyle = orientation;
        return this;
    }

    @Override
    public NativeInterstitialView setRainView(boolean open) {
        if (!open) {
            return this;
        }
        rainTextureView = new RainTextureView(mContext);
        // Filter pattern 2 applies while rain is active and is reset to 0 when the rain view's
        // status callback fires.
        mLayout.setFilterPattern(2);
        // Touches are intercepted while rain exists and the touch hits a rain item or the rain
        // already has a clicked item.
        mLayout.setOutIntercept((x, y) -> rainTextureView != null && (rainTextureView.isClickItem(x, y) || rainTextureView.hasClickItem()));
        rainTextureView.setAutoRemove();
        // Clearing the field also empties the rain slot in getClicks and turns stopRain into a
        // no-op.
        rainTextureView.setOnStatusListener(() -> {
            rainTextureView = null;
            mLayout.setFilterPattern(0);
        });
        return this;
    }

    @Override
    public boolean showDialog(Activity activity) {
        // Text, call-to-action and logo are rendered before the dialog is built.
        render();
        dialog = new Dialog(activity);
        Window window = dialog.getWindow();
        // Android requires window features to be requested before setContentView, so this comes
        // first.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setWindowAnimations(R.style.yd_saas_dialog_scale);
        dialog.getWindow().setDimAmount(0.7f);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // When sizing fails the dialog has been built but is never shown.
        if (!addAdView()) {
            return false;
        }
        dialog.setContentView(getNativeAdView());
        // A full-screen window whose transparent background and 0.7 dim leave the host screen
        // dimmed behind the ad.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The back key and outside touches don't close it; the close button's dismiss triggers the
        // listener and so onDismiss.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(dialog -> mLoaderEvent.onDismiss());
        // App info is added to the root layout after that layout has become the dialog content.
        addAppInfo();
        dialog.show();
        return true;
    }

    @Override
    public NativeInterstitialView startCountdown() {
        // Runs only in countdown mode; when the close button is already visible, no timer starts.
        if (mSkip.getVisibility() == View.VISIBLE) {
            mSkip.start();
        }
        return this;
    }
}
