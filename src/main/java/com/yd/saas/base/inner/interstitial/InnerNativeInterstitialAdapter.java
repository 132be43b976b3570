/*
 * Shows a native ad as an interstitial dialog. handle asks a MixNativeHandler to load a native ad
 * sized by InterstitialViewHelper.getInterstitialSize. When the ad arrives it is stored, rendered
 * into an InterstitialViewHelper and given an event listener, and the helper's load result drives
 * onLoadedEvent or disposeError. showInterstitial later prepares the ad with the helper's click
 * views and opens the dialog. Impression, click and dismiss callbacks from the ad and the helper
 * become show, click and close events, and the stored ad is destroyed on dismiss and, unless
 * cached, on destroy.
 */
package com.yd.saas.base.inner.interstitial;

import android.app.Activity;
import android.view.View;

import androidx.core.util.Pair;

import com.yd.saas.api.AdParams;
import com.yd.saas.api.mixNative.NativeAd;
import com.yd.saas.api.mixNative.NativeAdView;
import com.yd.saas.api.mixNative.NativeEventListener;
import com.yd.saas.api.mixNative.NativeLoadListener;
import com.yd.saas.api.mixNative.NativeMaterial;
import com.yd.saas.api.mixNative.NativePrepareInfo;
import com.yd.saas.base.adapter.AdViewInterstitialAdapter;
import com.yd.saas.base.adapter.MixNativeHandler;
import com.yd.saas.base.bidding.BiddingResult;
import com.yd.saas.base.bidding.C2SBiddingECPM;
import com.yd.saas.base.inner.InnerNativeAdapter;
import com.yd.saas.base.inner.interstitial.coustomView.NativeInterstitialView;
import com.yd.saas.base.innterNative.ActionView;
import com.yd.saas.base.innterNative.NativeStyle;
import com.yd.saas.common.util.CommConstant;
import com.yd.saas.config.exception.YdError;

public abstract class InnerNativeInterstitialAdapter extends AdViewInterstitialAdapter implements InnerNativeAdapter, BiddingResult {
    private final String TAG = CommConstant.getObjTag(this);
    private MixNativeHandler handler;
    private NativeAd mNativeAd;
    /**
     * Null until a loaded ad has been rendered; showInterstitial returns without doing anything
     * while it is null.
     */
    private NativeInterstitialView interstitialHelper;

    private void bindNativeEvent(NativeAd nativeAd) {
        nativeAd.setNativeEventListener(new NativeEventListener() {
            // Per-listener flag, so repeated impression callbacks report the show event and start
            // the countdown only once.
            private boolean isReportExposure;

            @Override
            public void onAdClicked(NativeAdView view) {
                // Reports the click first, then stops the rain effect in the helper.
                onClickedEvent();
                // 移除雨滴
                interstitialHelper.onClicked();
            }

            @Override
            public void onAdClose(NativeAdView view) {
            }

            @Override
            public void onAdFailed(NativeAdView view, YdError error) {
                InnerNativeInterstitialAdapter.this.onAdFailed(error);
            }

            @Override
            public void onAdImpressed(NativeAdView view) {
                if (!isReportExposure) {
                    isReportExposure = true;
                    onShowEvent();
                    interstitialHelper.startCountdown();
                }
            }

            @Override
            public void onAdVideoEnd(NativeAdView view) {
            }

            @Override
            public void onAdVideoProgress(NativeAdView view, long progress) {
            }

            @Override
            public void onAdVideoStart(NativeAdView view) {
            }
        });
    }

    private void render(NativeAd nativeAd) {
        NativeMaterial nativeMaterial = nativeAd.getAdMaterial();
        // The helper's constructor already starts loading the material's image or media view, so
        // onLoaded or onAdFailed may fire before this assignment completes and before the style
        // setters below run; neither callback reads interstitialHelper.
        interstitialHelper = new InterstitialViewHelper(
                getContext(),
                nativeMaterial,
                new InterstitialViewEvent() {
                    @Override
                    public void onDismiss() {
                        // Reports the close, then releases the native ad, so the ad ends with the
                        // dialog.
                        onClosedEvent();
                        if (mNativeAd != null) {
                            mNativeAd.destroy();
                        }
                    }

                    @Override
                    public void onLoaded(NativeInterstitialView interstitialHelper) {
                        onLoadedEvent();
                    }

                    @Override
                    public void onAdFailed(YdError error) {
                        disposeError(error);
                    }
                });

        // getNativeAdView creates its wrapper once, so the view given to the ad here is the same
        // one the dialog later shows.
        nativeAd.renderAdContainer(
                interstitialHelper.getNativeAdView(),
                interstitialHelper.getSelfView());
        // Close styling comes from the ad source; the countdown shows only when the close button
        // is not set to be visible, starting from count_down.
        interstitialHelper
                .setRainView(getAdSource().isRedPackageRain())
                .setDialogStyle(getAdSource().getInterstitialStyle())
                .setClosePos(getAdSource().getCloseButtonPos())
                .setCloseViewSize(getAdSource().button_size)
                .setCountDown(!getAdSource().isCloseButtonShow(), getAdSource().count_down);

    }

    @Override
    public void biddingResult(boolean isWin, int winnerPrice, int lossCode, int lossPrice) {
        // Forwards the bid outcome together with the stored native ad.
        innerBiddingResult(mNativeAd, isWin, winnerPrice, lossCode, lossPrice);
    }

    @Override
    public void destroy() {
        super.destroy();
        // A cached instance keeps its handler and native ad; only non-cached instances release
        // them here.
        if (!isCache()) {
            innerDestroy(handler, mNativeAd);
        }
    }

    @Override
    protected void handle(Activity activity) {
        this.handler = loadNativeHandler();

        // The pair's first value becomes the accepted width and its second the accepted height; on
        // a 1080x1920 screen that is 864 wide by 1536 high.
        Pair<Integer, Integer> size = InterstitialViewHelper.getInterstitialSize();

        AdParams adParams = new AdParams.Builder(getKey())
                .setImageAcceptedHeight(size.second)
                .setImageAcceptedWidth(size.first)
                .build();

        handler.setContext(getContext())
                .setAdId(getAppId(), getPosId())
                .setAdSource(getAdSource())
                .setAdParams(adParams)
                .setLoadListener(new NativeLoadListener() {

                    @Override
                    public void onNativeAdLoaded(NativeAd ad) {
                        // The eCPM is supplied lazily from the loaded ad. The ad is stored before
                        // render so onDismiss can destroy it, and events are bound after render so
                        // the click and impression callbacks find interstitialHelper set.
                        bindC2SBidECPM(() -> C2SBiddingECPM.getC2SBiddingECPM(ad));
                        mNativeAd = ad;
                        render(ad);
                        bindNativeEvent(ad);
                    }

                    @Override
                    public void onAdFailed(YdError error) {
                        disposeError(error);
                    }
                });

        handler.setAdStyle(NativeStyle.NATIVE);
        handler.init();
        handler.load(activity);
    }


    @Override
    protected void showInterstitial(Activity activity) {
        if (interstitialHelper == null) {
            return;
        }
        // The CTA view and the click views (rain overlay and ad container) go to prepare before
        // the dialog is shown.
        NativePrepareInfo info = new NativePrepareInfo();
        info.setActivity(activity);
        info.setCtaView(interstitialHelper.getCATView());
        info.setClickView(interstitialHelper.getClicks());
        mNativeAd.prepare(info);
        boolean isDisplay = interstitialHelper.showDialog(activity);
        // Ads that supply an extra action view get it placed into the ad container; this runs
        // whether or not the dialog appeared.
        if (mNativeAd instanceof ActionView) {
            View actionView = ((ActionView) mNativeAd).bindActionView(ActionView.Type.Interstitial, interstitialHelper.getActionContainer());
            interstitialHelper.addActionView(actionView);
        }
        // showDialog returns false only when the container could not be sized, and that is
        // reported as a failure.
        if (!isDisplay) {
            onAdFailed(YdError.create("Interstitial show Failed"));
        }
    }
}
