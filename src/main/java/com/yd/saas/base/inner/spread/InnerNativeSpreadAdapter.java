/*
 * Shows a mixed-native ad as a splash view built from its material. handle loads through a
 * MixNativeHandler with pixel sizes. On success it registers a bid price supplier, stores the ad
 * and calls render. render builds a NativeSpreadView, renders the ad container into it and
 * attaches an event listener. When the view reports it has loaded, the callback given to
 * onSpreadLoadedEvent configures the view, adds it to the root view and calls prepare. The
 * countdown starts on the first impression and is cancelled on failure, and isValid lets the ad
 * decide whether it is still usable.
 */
package com.yd.saas.base.inner.spread;

import android.app.Activity;
import android.view.View;

import com.yd.saas.api.AdParams;
import com.yd.saas.api.mixNative.NativeAd;
import com.yd.saas.api.mixNative.NativeAdView;
import com.yd.saas.api.mixNative.NativeEventListener;
import com.yd.saas.api.mixNative.NativeLoadListener;
import com.yd.saas.api.mixNative.NativeMaterial;
import com.yd.saas.api.mixNative.NativePrepareInfo;
import com.yd.saas.base.adapter.AdViewSpreadAdapter;
import com.yd.saas.base.adapter.MixNativeHandler;
import com.yd.saas.base.bidding.BiddingResult;
import com.yd.saas.base.bidding.C2SBiddingECPM;
import com.yd.saas.base.inner.InnerNativeAdapter;
import com.yd.saas.base.inner.spread.coustomView.NativeSpreadView;
import com.yd.saas.base.innterNative.ActionView;
import com.yd.saas.base.innterNative.NativeStyle;
import com.yd.saas.base.interfaces.AdValid;
import com.yd.saas.common.util.CommConstant;
import com.yd.saas.common.util.ViewHelper;
import com.yd.saas.config.exception.YdError;

public abstract class InnerNativeSpreadAdapter extends AdViewSpreadAdapter implements InnerNativeAdapter, BiddingResult, AdValid {
    private final String TAG = CommConstant.getObjTag(this);
    private MixNativeHandler handler;
    private NativeAd mNativeAd;

    private void render(NativeAd nativeAd) {
        final NativeMaterial nativeMaterial = nativeAd.getAdMaterial();
        // The helper builds the view from the material and reports back through this
        // SpreadViewEvent.
        final NativeSpreadView spreadView = new SpreadViewHelper(getContext(), nativeMaterial, new SpreadViewEvent() {
            @Override
            public void onLoaded(NativeSpreadView spreadView) {
                // The lambda runs later with the root view and reads mNativeAd, which is the same
                // ad passed to render because onNativeAdLoaded stores it before calling render.
                InnerNativeSpreadAdapter.this.onSpreadLoadedEvent(null, (adRootView) -> {
                    // An action layout is bound only when the ad implements ActionView; otherwise
                    // null is passed on as the action view.
                    View actionLayoutView = mNativeAd instanceof ActionView
                            ? ((ActionView) mNativeAd).bindActionView(ActionView.Type.Spread, spreadView.getSelfView()) : null;
                    // The hot-spot and red-package-rain flags both come from the ad source
                    // configuration.
                    spreadView.setClickAreaVisibility(InnerNativeSpreadAdapter.this.getAdSource().isHotSpot(), actionLayoutView);
                    spreadView.setRainView(InnerNativeSpreadAdapter.this.getAdSource().isRedPackageRain());
                    spreadView.show();
                    adRootView.addView(spreadView.getNativeAdView(), ViewHelper.getMatchParent());
                    // prepare runs after the view has been shown and added to the root, using the
                    // view's CTA view and click views.
                    NativePrepareInfo nativePrepareInfo = new NativePrepareInfo();
                    nativePrepareInfo.setActivity(InnerNativeSpreadAdapter.this.getActivityOrNull());
                    nativePrepareInfo.setCtaView(spreadView.getCATView());
                    nativePrepareInfo.setClickView(spreadView.getClicks());
                    mNativeAd.prepare(nativePrepareInfo);
                });
            }

            @Override
            public void onDismiss() {
                // A close can be reported both from the view's dismiss and from the ad's
                // onAdClose; each one calls onClosedEvent.
                InnerNativeSpreadAdapter.this.onClosedEvent();
            }

            @Override
            public void onAdFailed(YdError ydError) {
                InnerNativeSpreadAdapter.this.disposeError(ydError);
            }
        });
        // The container is rendered before the listener is set.
        nativeAd.renderAdContainer(spreadView.getNativeAdView(), spreadView.getSelfView());
        nativeAd.setNativeEventListener(new NativeEventListener() {
            private boolean isReportExposure = false;

            @Override
            public void onAdImpressed(NativeAdView nativeAdView) {
                // Only the first impression starts the countdown and reports a show.
                if (!isReportExposure) {
                    isReportExposure = true;
                    spreadView.startCountdown();
                    InnerNativeSpreadAdapter.this.onShowEvent();
                }
            }

            @Override
            public void onAdClicked(NativeAdView nativeAdView) {
                InnerNativeSpreadAdapter.this.onClickedEvent();
                spreadView.onClicked();
            }

            @Override
            public void onAdFailed(NativeAdView nativeAdView, YdError ydError) {
                InnerNativeSpreadAdapter.this.onAdFailed(ydError);
                // Cancelling the countdown on failure stops it from running on after the ad has
                // failed.
                spreadView.cancelCountdown();
            }

            @Override
            public void onAdVideoEnd(NativeAdView nativeAdView) {
            }

            @Override
            public void onAdVideoProgress(NativeAdView nativeAdView, long l) {
            }

            @Override
            public void onAdVideoStart(NativeAdView nativeAdView) {
            }

            @Override
            public void onAdClose(NativeAdView nativeAdView) {
                InnerNativeSpreadAdapter.this.onClosedEvent();
            }
        });
    }

    @Override
    protected void handle(Activity act) {
        handler = loadNativeHandler();
        // Pixel sizes are used here, unlike the native adapter's getWidth and getHeight.
        int widthPX = getWidthPX();
        int heightPX = getHeightPX();
        AdParams params = new AdParams.Builder(getKey())
                .setImageAcceptedHeight(heightPX)
                .setImageAcceptedWidth(widthPX)
                .build();
        handler.setContext(getContext())
                .setAdId(getAppId(), getPosId())
                .setAdSource(getAdSource())
                .setAdParams(params)
                .setLoadListener(new NativeLoadListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // The supplier is bound before render, so the bid price is already
                        // available while the view is built.
                        InnerNativeSpreadAdapter.this.bindC2SBidECPM(() -> C2SBiddingECPM.getC2SBiddingECPM(nativeAd));
                        mNativeAd = nativeAd;
                        InnerNativeSpreadAdapter.this.render(nativeAd);
                    }

                    @Override
                    public void onAdFailed(YdError ydError) {
                        InnerNativeSpreadAdapter.this.disposeError(ydError);
                    }
                });
        handler.setAdStyle(NativeStyle.NATIVE);
        handler.init();
        handler.load(act);
    }

    @Override
    public void biddingResult(boolean isWin, int winEcpm, int primematicId, int channelType) {
        innerBiddingResult(mNativeAd, isWin, winEcpm, primematicId, channelType);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (!isCache()) {
            // Non-cached adapters release their handler and ad; cached ones keep them.
            innerDestroy(handler, mNativeAd);
        }
    }

    @Override
    public boolean isValid() {
        if (null == mNativeAd) return false;
        if (mNativeAd instanceof AdValid) {
            return ((AdValid) mNativeAd).isValid();
        }
        return true;
    }
}
