/*
 * Builds a self-rendered server-to-server native ad: the caller supplies its own views and this
 * class adds video, click handling, exposure reporting and optional interaction overlays. render
 * first creates a video view when the creative is a video, then watches the ad view for
 * visibility, then wires every caller click view. The first visibility callback reports the
 * display once, starts the shake overlay and begins recording touches on the ad view.
 * bindActionView can add a shake overlay, whose detected shake clicks one stored click view, or a
 * text hint. Clicks from click views, the video or a shake all go through adViewClickDispose,
 * which reports, jumps and raises the click event.
 */
package com.yd.saas.s2s.mixNative;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yd.saas.api.mixNative.NativeMaterial;
import com.yd.saas.api.mixNative.NativePrepareInfo;
import com.yd.saas.base.bidding.BiddingResult;
import com.yd.saas.base.innterNative.ActionView;
import com.yd.saas.base.innterNative.BaseNativeAd;
import com.yd.saas.base.widget.RainTextureView;
import com.yd.saas.common.saas.bean.AdSource;
import com.yd.saas.common.util.CommConstant;
import com.yd.saas.common.util.ViewHelper;
import com.yd.saas.common.util.feature.Optional;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.config.utils.DeviceUtil;
import com.yd.saas.s2s.R;
import com.yd.saas.s2s.sdk.helper.AdInfoPoJo;
import com.yd.saas.s2s.sdk.helper.CacheListener;
import com.yd.saas.s2s.sdk.helper.CommJumpHelper;
import com.yd.saas.s2s.sdk.helper.CommReportHelper;
import com.yd.saas.s2s.sdk.helper.ViewVisibleHelper;
import com.yd.saas.s2s.sdk.util.CommonUtil;
import com.yd.saas.s2s.sdk.util.S2SVideoPlayListener;
import com.yd.saas.s2s.sdk.util.S2SVideoView;
import com.yd.saas.s2s.sdk.util.ShakeUtils;
import com.yd.saas.s2s.sdk.widget.ShakeView;

import java.util.List;

public class S2SNative extends BaseNativeAd<AdInfoPoJo> implements BiddingResult, ActionView {
    private final static String TAG = CommConstant.getClassTag("S2S", S2SNative.class);
    private S2SVideoView mediaView;
    /**
     * Ensures the display report and impression event fire once per instance, even if the
     * visibility callback runs again.
     */
    private boolean isReportExposure = false;
    /**
     * Stored by bindClickViews so the shake callback has a view to click; stays null until render
     * runs.
     */
    private List<View> clickViews;
    private ViewVisibleHelper viewVisibleHelper;
    private final AdSource mAdSource;
    private final CacheListener mCacheListener;
    /**
     * Shake detector and shake overlay are only created for hot type 2; both stay null otherwise
     * and are null-checked wherever used.
     */
    private ShakeUtils shakeUtils;
    private ShakeView ydShakeView;

    protected S2SNative(Context context, AdInfoPoJo ad, AdSource adSource, CacheListener cacheListener) {
        super(context, ad);
        mAdSource = adSource;
        mCacheListener = cacheListener;
    }

    @Override
    public View bindActionView(Type type, ViewGroup viewGroup) {
        View viewToCaller = null;
        AdInfoPoJo adInfoPoJo = getNativeAd();
        if (adInfoPoJo != null && adInfoPoJo.isHotArea()) {
            if (adInfoPoJo.getHotType() == 2) {
                double value = adInfoPoJo.sensitivity;
                double co = 1.0d;
                // Sensitivity in (0, 100] is scaled so 50 gives 1.0: 25 gives 0.5 and 100 gives
                // 2.0; zero, negative or larger values fall back to 1.0.
                if (value > 0 && value <= 100) {
                    co = adInfoPoJo.sensitivity / 50.d;
                }
                viewToCaller = showShake(viewGroup, co, adInfoPoJo);
            } else if (adInfoPoJo.getHotType() == 1 && type == Type.Spread) {
                viewToCaller = getTips();
                // The hint is added to the caller's container here, whereas showShake adds its own
                // view inside.
                viewGroup.addView(viewToCaller);
            }
        }
        return viewToCaller;
    }

    /**
     * Builds a centered, bottom-aligned text hint with 30dp vertical margins, large padding and a
     * rounded background.
     */
    private View getTips() {
        TextView textView = new TextView(getContext());
        FrameLayout.LayoutParams linearLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        linearLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        linearLayoutParams.setMargins(0, DeviceUtil.dip2px(10) * 3, 0, DeviceUtil.dip2px(10) * 3);
        textView.setPadding(DeviceUtil.dip2px(28), DeviceUtil.dip2px(18), DeviceUtil.dip2px(28), DeviceUtil.dip2px(18));
        textView.setTextSize(18);
        textView.setLayoutParams(linearLayoutParams);
        textView.setGravity(Gravity.CENTER);
        final float radius = DeviceUtil.dip2px(35);
        final float[] out = new float[8];
        final float[] in = new float[8];
        // All eight entries (x and y radii for the four corners) use the same 35dp radius, giving
        // a pill shape.
        for (int i = 0; i < 8; i++) {
            out[i] = radius + 0;
            in[i] = radius + 0;
        }
        final float btm = 0;
        final RectF rect = new RectF(0, btm, btm, btm);
        final ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(out, rect, in));
        // The ARGB color gives a semi-transparent black background behind the white text.
        drawable.getPaint().setColor(Color.parseColor("#80000000"));
        // setBackground only exists from Jelly Bean on; older devices use the older
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            textView.setBackground(drawable);
        } else {
            textView.setBackgroundDrawable(drawable);
        }
        textView.setText("点击跳转详情页面或第三方应用>");
        textView.setTextColor(Color.parseColor("#ffffff"));
        return textView;
    }

    private View showShake(ViewGroup viewGroup, double sensitivity, AdInfoPoJo adInfoPoJo) {
        View view = ViewHelper.inflate(getContext(), R.layout.yd_sdk_view_ad_shark);
        ydShakeView = view.findViewById(R.id.ydad_shake_view);
        ydShakeView.setBgOpacity(80);
        FrameLayout.LayoutParams linearLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        // Anchors the shake overlay at the bottom center, 30dp above the container's bottom edge.
        linearLayoutParams.setMargins(0, 0, 0, DeviceUtil.dip2px(10) * 3);
        viewGroup.addView(view, linearLayoutParams);
        // On each detected shake, the shake axes are saved on the ad and then one click is
        // simulated.
        shakeUtils = ShakeUtils.bindShake(getContext(), sensitivity,
                (shake_x, shake_y, shake_z) -> {
                    if (adInfoPoJo != null) {
                        adInfoPoJo.shake_x = shake_x;
                        adInfoPoJo.shake_y = shake_y;
                        adInfoPoJo.shake_z = shake_z;
                    }
                    if (clickViews != null && !clickViews.isEmpty()) {
                        for (View v : clickViews) {
                            // Clicks only the first click view that is not a RainTextureView, then
                            // stops, so one shake yields at most one click; nothing happens if
                            // render has not stored click views yet.
                            if (v instanceof RainTextureView) continue;
                            v.performClick();
                            break;
                        }
                    }
                }
        );
        return view;
    }

    @Override
    public boolean isNativeExpress() {
        return false;
    }


    @Override
    protected void init(AdInfoPoJo ad) {

    }

    @Override
    protected NativeMaterial createNativeMaterial(AdInfoPoJo ad) {
        return S2SMixNativeHandler.adInfoToNativeMaterial(ad, mediaView);
    }

    @Override
    protected void render(AdInfoPoJo nativeAd, NativePrepareInfo prepareInfo) {
        // Reads the ad from the base class rather than the parameter, and fails the ad when it is
        // missing.
        final AdInfoPoJo ad = getNativeAd();
        if (ad == null) {
            onAdFailedEvent(YdError.create("S2SMixNative render but AdInfoPoJo is null"));
            return;
        }
        // The order matters: the video view is created first, exposure tracking is attached next,
        // and the caller's click views are wired last.
        createMediaView(prepareInfo.getActivity(), ad);
        bindNativeView(ad);
        // getAllClickViews is iterated directly, so it must not be null.
        bindClickViews(prepareInfo.getActivity(), prepareInfo.getAllClickViews(), ad);
    }


    @Override
    public void biddingResult(boolean isWin, int winECPM, int secondECPM, int lossReason) {
        getNativeAdOpt().ifPresent(nonNullNativeAd -> {
            // Stores the winning eCPM as the ad's price for both outcomes, then sends a success or
            // failure report; no-op without an ad.
            nonNullNativeAd.price = winECPM;
            CommReportHelper reportHelper = CommReportHelper.getInstance();
            if (isWin) {
                reportHelper.reportApiBidSuccess(nonNullNativeAd);
            } else {
                reportHelper.reportApiBidFail(nonNullNativeAd);
            }
        });
    }

    private void bindClickViews(Activity activity, final List<View> clickViews, final AdInfoPoJo ad) {
        this.clickViews = clickViews;
        for (final View view : clickViews) {
            // Records press and release positions relative to the view and on screen, e.g. x 20 in
            // a view at screen x 100 gives abs_down_x 120; times come from
            // System.currentTimeMillis here.
            view.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ad.down_x = (int) event.getX();
                    ad.down_y = (int) event.getY();
                    final int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    ad.abs_down_x = ad.down_x + location[0];
                    ad.abs_down_y = ad.down_y + location[1];
                    ad.DOWN_TIME = System.currentTimeMillis();
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    ad.up_x = (int) event.getX();
                    ad.up_y = (int) event.getY();
                    final int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    ad.abs_up_x = ad.up_x + location[0];
                    ad.abs_up_y = ad.up_y + location[1];
                    ad.UP_TIME = System.currentTimeMillis();
                }
                // Returning false leaves the event unconsumed so the click listener below still
                // fires.
                return false;
            });
            view.setOnClickListener(v -> {
                // Clicks rejected by CommonUtil.isValidClick are dropped without reporting.
                if (CommonUtil.isValidClick()) {
                    adViewClickDispose(activity, ad);
                }
            });
        }
    }

    private void bindNativeView(final AdInfoPoJo ad) {
        // The helper is created on the first render only; later renders just rebind the current ad
        // view to the existing helper and its callback.
        if (viewVisibleHelper == null) {
            viewVisibleHelper = ViewVisibleHelper.bind(getNativeAdView(), () -> {
                if (isReportExposure) {
                    return;
                }
                isReportExposure = true;
                // Measures the ad view at the moment it becomes visible so the display report
                // carries its real size.
                ad.realWidth = getNativeAdView().getWidth();
                ad.realHeight = getNativeAdView().getHeight();
                CommReportHelper.getInstance().reportDisplay(ad, mCacheListener.isCache());
                onAdImpressedEvent();
                // Shake animation and shake detection are only enabled once the ad is actually
                // shown.
                Optional.ofNullable(ydShakeView).ifPresent(ShakeView::play);
                Optional.ofNullable(shakeUtils).ifPresent(shakeUtils -> shakeUtils.setShow(true));
                if (ad.creative != null && !TextUtils.isEmpty(ad.creative.cid)) {
                    mAdSource.creative_id = ad.creative.cid;
                }
                // From exposure on, touches on the whole ad view are recorded as well, using
                // DeviceUtil.getBootTime for timestamps instead of wall-clock time.
                getNativeAdView().setOnTouchListener((v, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        ad.down_x = (int) event.getX();
                        ad.down_y = (int) event.getY();
                        final int[] location = new int[2];
                        v.getLocationOnScreen(location);
                        ad.abs_down_x = ad.down_x + location[0];
                        ad.abs_down_y = ad.down_y + location[1];
                        ad.DOWN_TIME = DeviceUtil.getBootTime();
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        ad.up_x = (int) event.getX();
                        ad.up_y = (int) event.getY();
                        final int[] location = new int[2];
                        v.getLocationOnScreen(location);
                        ad.abs_up_x = ad.up_x + location[0];
                        ad.abs_up_y = ad.up_y + location[1];
                        ad.UP_TIME = DeviceUtil.getBootTime();
                    }
                    return false;
                });
            });
        } else {
            viewVisibleHelper.bindView(getNativeAdView());
        }
    }

    /**
     * Shared by click views, the video view and shake-triggered clicks: reports the click, jumps
     * only when an activity is available, records the creative id and raises the click event.
     */
    private void adViewClickDispose(Activity activity, AdInfoPoJo ad) {
        CommReportHelper.getInstance().reportClick(ad);
        Optional.ofNullable(activity).ifPresent(nonNullActivity -> CommJumpHelper.getInstance().jump(activity, ad));
        if (ad != null && ad.creative != null && !TextUtils.isEmpty(ad.creative.cid)) {
            mAdSource.creative_id = ad.creative.cid;
        }
        onAdClickedEvent();
    }

    private void createMediaView(Activity activity, final AdInfoPoJo ad) {
        // A video view is made only once, and only for a creative of type 2 with a non-empty video
        // URL; otherwise mediaView stays null.
        if (mediaView == null && !TextUtils.isEmpty(ad.video_url) && ad.creative != null && ad.creative.ctype == 2) {
            mediaView = new S2SVideoView(getContext());
            mediaView.setVideo(ad);
            mediaView.setOnClickListener(v -> {
                // Saves playback progress with the click, e.g. 12500 ms gives PROGRESS_SEC 12
                // after integer division.
                ad.PROGRESS = mediaView.getProgress();
                ad.PROGRESS_SEC = mediaView.getProgress() / 1000L;
                adViewClickDispose(activity, ad);
            });
            mediaView.setVideoPlayListener(new S2SVideoPlayListener() {
                @Override
                public void onVideoPlayStart() {
                    onAdVideoStartEvent();
                }

                @Override
                public void onVideoPlayComplete() {
                    onAdVideoEndEvent();
                }

                @Override
                public void onVideoPlayError(int code, int msg) {

                }
            });
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // After the base cleanup, the shake detector and the overlay animation are released if
        // they were created.
        Optional.ofNullable(shakeUtils).ifPresent(ShakeUtils::destroy);
        Optional.ofNullable(ydShakeView).ifPresent(ShakeView::destroy);
    }
}
