/*
 * Loads an express native ad and turns it into a single loaded view for the adapter pipeline.
 * handle builds ad params from the slot size, configures a fresh native handler and starts the
 * load. On success the ad is stored, its C2S eCPM is bound through a supplier, and render checks
 * that the ad is express, wires its events, renders it into a new NativeAdView, prepares it and
 * reports that container as loaded when a media view exists. A load failure, a non-express ad and
 * a missing media view all end in disposeError. The stored ad and handler are used later by
 * biddingResult and destroy.
 */
package com.yd.saas.base.inner.template;

import android.app.Activity;
import android.view.View;

import com.yd.saas.api.AdParams;
import com.yd.saas.api.mixNative.NativeAd;
import com.yd.saas.api.mixNative.NativeAdView;
import com.yd.saas.api.mixNative.NativeEventListener;
import com.yd.saas.api.mixNative.NativeLoadListener;
import com.yd.saas.api.mixNative.NativeMaterial;
import com.yd.saas.api.mixNative.NativePrepareInfo;
import com.yd.saas.base.adapter.AdViewTemplateAdapter;
import com.yd.saas.base.adapter.MixNativeHandler;
import com.yd.saas.base.bidding.BiddingResult;
import com.yd.saas.base.bidding.C2SBiddingECPM;
import com.yd.saas.base.inner.InnerNativeAdapter;
import com.yd.saas.base.innterNative.NativeStyle;
import com.yd.saas.common.util.CommConstant;
import com.yd.saas.common.util.ViewHelper;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.config.utils.LogcatUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class InnerNativeTemplateAdapter extends AdViewTemplateAdapter implements InnerNativeAdapter, BiddingResult {
    private final String TAG = CommConstant.getObjTag(this);
    /**
     * Replaced on each handle call; destroy passes it to innerDestroy unless the adapter is
     * cached.
     */
    private MixNativeHandler handler;
    /**
     * Null until a load succeeds; biddingResult and destroy pass on whatever it holds at that
     * moment.
     */
    private NativeAd mNativeAd;

    private void bindEvent(NativeAd ttAd) {
        ttAd.setNativeEventListener(new NativeEventListener() {
            // Each listener has its own flag, so only its first impression callback reports a show
            // event and later impressions are ignored.
            private boolean isReportExposure = false;
            @Override
            public void onAdClicked(NativeAdView adView) {
                onClickedEvent();
            }

            @Override
            public void onAdClose(NativeAdView adView) {
                onClosedEvent(adView);
            }

            @Override
            public void onAdFailed(NativeAdView adView, YdError error) {
                InnerNativeTemplateAdapter.this.onAdFailed(error);
            }

            @Override
            public void onAdImpressed(NativeAdView adView) {
                if (!this.isReportExposure) {
                    this.isReportExposure = true;
                    onShowEvent();
                }
            }

            // Video start, progress and end callbacks are received but nothing is reported for
            // them.
            @Override
            public void onAdVideoEnd(NativeAdView adView) {

            }

            @Override
            public void onAdVideoProgress(NativeAdView adView, long progress) {

            }

            @Override
            public void onAdVideoStart(NativeAdView adView) {

            }
        });
    }

    private void render(NativeAd ttAd) {
        // Only express ads are rendered here; a self-render ad fails the load instead of producing
        // a view.
        if (!ttAd.isNativeExpress()) {
            LogcatUtil.d(TAG, "is not express ad");
            disposeError(YdError.create("is not express ad"));
            return;
        }
        bindEvent(ttAd);
        NativeMaterial adMaterial = ttAd.getAdMaterial();

        NativeAdView adView = new NativeAdView(getContext());
        // Hands the new container to the ad before prepare, with no self-render view because the
        // ad is express.
        ttAd.renderAdContainer(adView, null);
        NativePrepareInfo prepareInfo = new NativePrepareInfo();
        prepareInfo.setActivity(getActivityOrNull());
        ttAd.prepare(prepareInfo);

        List<View> adItemViews = new ArrayList<>();
        // The media view is the ad's express content and goes into the same container that was
        // passed to renderAdContainer.
        View mediaView = adMaterial.getAdMediaView();
        if (mediaView != null) {
            adView.addView(mediaView, ViewHelper.getMatchParent());
            // The list holds the container rather than the media view, so exactly one view is
            // reported as loaded.
            adItemViews.add(adView);
            onLoadedEvent(adItemViews);
        } else {
            LogcatUtil.d(TAG, "MediaView is empty");
            disposeError(YdError.create("MediaView is empty"));
        }
    }

    @Override
    public void destroy() {
        // The superclass is destroyed first; the handler and ad are released only when the adapter
        // is not cached, so a cached adapter keeps them.
        super.destroy();
        if (!isCache())
            innerDestroy(handler, mNativeAd);
    }

    @Override
    public void biddingResult(boolean needBidding, int ecpm, int adCount, int loseReason) {
        // Forwards to the stored ad, which is still null if this arrives before a successful load.
        innerBiddingResult(mNativeAd, needBidding, ecpm, adCount, loseReason);
    }

    @Override
    protected void handle(Activity context) {
        // Each call creates a new handler and overwrites the field, so destroy only reaches the
        // most recent handler.
        handler = loadNativeHandler();
        // Width and height come from the slot, and the builder is also asked for full width and
        // auto height.
        AdParams adParams = new AdParams.Builder(getKey())
                .setExpressHeight(getHeight())
                .setExpressWidth(getWidth())
                .setExpressFullWidth()
                .setExpressAutoHeight().build();
        handler.setContext(getContext())
                .setAdId(getAppId(), getPosId())
                .setAdSource(getAdSource())
                .setAdParams(adParams)
                .setLoadListener(new NativeLoadListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd ttFeedAd) {
                        // The eCPM is read through a supplier when it is needed, not at load time.
                        bindC2SBidECPM(() -> C2SBiddingECPM.getC2SBiddingECPM(ttFeedAd));
                        // Stored before render, so destroy and bidding can still reach the ad if
                        // render then fails.
                        mNativeAd = ttFeedAd;
                        InnerNativeTemplateAdapter.this.render(ttFeedAd);
                    }

                    @Override
                    public void onAdFailed(YdError error) {
                        disposeError(error);
                    }
                });
        // The express style is set before init and load; render still rejects any ad that is not
        // express.
        handler.setAdStyle(NativeStyle.EXPRESS);
        handler.init();
        handler.load(context);

    }

}
