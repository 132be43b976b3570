/*
 * Adapts a mixed-native ad loaded through a MixNativeHandler into a self-rendered YdNativePojo for
 * a native slot. handle configures the handler and starts the load. On success it registers a C2S
 * bid price supplier, keeps the ad in mNativeAd and calls render. render rejects express ads with
 * an error; otherwise it copies the ad material into one pojo, delivers it through onLoadedEvent,
 * and then attaches the event listener. The stored ad is later used by biddingResult, and by
 * destroy together with the handler unless the adapter is cached.
 */
package com.yd.saas.base.inner.nativead;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.yd.saas.api.AdParams;
import com.yd.saas.api.mixNative.NativeAd;
import com.yd.saas.api.mixNative.NativeAdAppInfo;
import com.yd.saas.api.mixNative.NativeAdView;
import com.yd.saas.api.mixNative.NativeEventListener;
import com.yd.saas.api.mixNative.NativeLoadListener;
import com.yd.saas.api.mixNative.NativeMaterial;
import com.yd.saas.api.mixNative.NativePrepareInfo;
import com.yd.saas.base.adapter.AdViewNativeAdapter;
import com.yd.saas.base.adapter.MixNativeHandler;
import com.yd.saas.base.bidding.BiddingResult;
import com.yd.saas.base.bidding.C2SBiddingECPM;
import com.yd.saas.base.inner.InnerNativeAdapter;
import com.yd.saas.base.innterNative.NativeStyle;
import com.yd.saas.common.pojo.NativeADAppMiitInfo;
import com.yd.saas.common.pojo.YdNativePojo;
import com.yd.saas.common.util.CommConstant;
import com.yd.saas.common.util.feature.Optional;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.config.utils.LogcatUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class InnerNativeAdAdapter extends AdViewNativeAdapter implements InnerNativeAdapter, BiddingResult {
    private final String TAG = CommConstant.getObjTag(this);
    /**
     * Set in handle; stays null until handle runs, and destroy then passes null to innerDestroy.
     */
    private MixNativeHandler handler;
    /**
     * Assigned in onNativeAdLoaded before render runs; biddingResult and destroy read it, so calls
     * made before a successful load pass null.
     */
    private NativeAd mNativeAd;

    /**
     * Forwards the ad's callbacks to the adapter's show, click and failure events. pojo is wrapped
     * in an Optional so that the video callbacks do nothing when it or its video listener is null.
     */
    private void bindEvent(NativeAd nativeAd, YdNativePojo pojo) {
        Optional<YdNativePojo> pojoOptional = Optional.ofNullable(pojo);
        nativeAd.setNativeEventListener(new NativeEventListener() {
            // Lives on this listener instance, so repeated impression callbacks report a show only
            // once; clicks are forwarded every time.
            private boolean isReportExposure = false;

            @Override
            public void onAdImpressed(NativeAdView nativeAdView) {
                if (!isReportExposure) {
                    isReportExposure = true;
                    InnerNativeAdAdapter.this.onShowEvent(0);
                }
            }

            @Override
            public void onAdClicked(NativeAdView nativeAdView) {
                InnerNativeAdAdapter.this.onClickedEvent(0);
            }

            @Override
            public void onAdFailed(NativeAdView nativeAdView, YdError ydError) {
                InnerNativeAdAdapter.this.onAdFailed(ydError);
            }

            @Override
            public void onAdVideoEnd(NativeAdView nativeAdView) {
                // Reaches the pojo's video listener only when one was set on it.
                pojoOptional.map(YdNativePojo::getVideoEventListener).ifPresent(v -> v.onVideoComplete(pojo));
            }

            @Override
            public void onAdVideoProgress(NativeAdView nativeAdView, long l) {
                // not need
            }

            @Override
            public void onAdVideoStart(NativeAdView nativeAdView) {
                pojoOptional.map(YdNativePojo::getVideoEventListener).ifPresent(v -> v.onVideoStart(pojo));
            }

            @Override
            public void onAdClose(NativeAdView nativeAdView) {
                // not need
            }
        });

    }

    /**
     * Builds the pojo handed to the caller, with view work delegated to nativeAd. Click views are
     * only stored by bindClickViews and applied in render, so they must be bound before render is
     * called to take effect.
     */
    private YdNativePojo createPojo(NativeAd nativeAd) {
        return new YdNativePojo() {

            private List<View> clicks;

            @Override
            public void render() {
                NativePrepareInfo nativePrepareInfo = new NativePrepareInfo();
                nativePrepareInfo.setActivity(InnerNativeAdAdapter.this.getActivityOrNull());
                if (clicks != null) {
                    // Each view is passed to setClickView separately, with one call per element.
                    for (View v : clicks) {
                        nativePrepareInfo.setClickView(v);
                    }
                }
                nativeAd.prepare(nativePrepareInfo);
            }

            @Override
            public View getAdView() {
                return nativeAd.getAdMaterial().getAdMediaView();
            }

            @Override
            public void bindClickViews(List<View> clicks) {
                this.clicks = clicks;
            }

            @Override
            public void bindViewGroup(ViewGroup viewGroup) {
                // Wraps the caller's group: a new NativeAdView is prepared by handleBindView and
                // then rendered into viewGroup through renderAdContainer.
                NativeAdView nativeAdView = new NativeAdView(InnerNativeAdAdapter.this.getContext());
                handleBindView(InnerNativeAdAdapter.this.getContext(), viewGroup, nativeAdView);
                nativeAd.renderAdContainer(nativeAdView, viewGroup);
            }

            @Override
            public CustomizeVideo getCustomVideo() {
                return null;
            }
        };
    }

    private void render(NativeAd nativeAd) {
        // Express ads can't be drawn from material fields, so they end the load as an error and no
        // pojo is produced.
        if (nativeAd.isNativeExpress()) {
            LogcatUtil.d(TAG, "native but is express ad");
            disposeError(YdError.create("native but is express ad"));
            return;
        }
        NativeMaterial nativeMaterial = nativeAd.getAdMaterial();
        List<YdNativePojo> list = new ArrayList<>();
        YdNativePojo ydNativePojo = createPojo(nativeAd);
        ydNativePojo.setTitle(nativeMaterial.getTitle());
        ydNativePojo.setDesc(nativeMaterial.getDescription());
        ydNativePojo.setBtnText(nativeMaterial.getCallToAction());
        ydNativePojo.setIconUrl(nativeMaterial.getIconUrl());
        ydNativePojo.setImgUrl(nativeMaterial.getMainImageUrl());
        ydNativePojo.setImgList(nativeMaterial.getImageUrlList());
        // The price comes from the ad itself, while the bidding supplier was already bound in
        // onNativeAdLoaded.
        ydNativePojo.setECPM(nativeAd.getECPM());
        ydNativePojo.setVideoDuration(nativeMaterial.getVideoDuration());
        ydNativePojo.setCornerMark(nativeMaterial.getAdLogo());
        final NativeAdAppInfo appInfo = nativeMaterial.getAdAppInfo();
        // App details are attached only when the material supplies them. Package size is fixed at
        // 0 and the permissions map is null, because the wrapped info provides no value for
        // either.
        if (appInfo != null) {
            ydNativePojo.setAppInfo(new NativeADAppMiitInfo() {
                @Override
                public long getPackageSizeBytes() {
                    return 0;
                }

                @Override
                public String getFunctionUrl() {
                    return appInfo.getFunctionUrl();
                }

                @Override
                public String getPermissionsUrl() {
                    return appInfo.getAppPermissionUrl();
                }

                @Override
                public String getPrivacyAgreement() {
                    return appInfo.getAppPrivacyUrl();
                }

                @Override
                public String getAuthorName() {
                    return appInfo.getPublisher();
                }

                @Override
                public String getVersionName() {
                    return appInfo.getAppVersion();
                }

                @Override
                public String getAppName() {
                    return appInfo.getAppName();
                }

                @Override
                public Map<String, String> getPermissionsMap() {
                    return null;
                }
            });
        }
        list.add(ydNativePojo);
        // The pojo is delivered before bindEvent attaches the listener, so the show and click
        // forwarding is set up only after onLoadedEvent returns.
        onLoadedEvent(list);
        bindEvent(nativeAd, ydNativePojo);
    }


    @Override
    protected void handle(Activity act) {
        handler = loadNativeHandler();
        // Uses getWidth and getHeight directly, while the spread adapter requests pixel sizes.
        AdParams params = new AdParams.Builder(getKey())
                .setImageAcceptedWidth(getWidth())
                .setImageAcceptedHeight(getHeight()).build();
        handler.setContext(getContext())
                .setAdId(getAppId(), getPosId())
                .setAdSource(getAdSource())
                .setAdParams(params)
                .setLoadListener(new NativeLoadListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // The supplier is bound before render, so it is already in place when
                        // onLoadedEvent fires.
                        InnerNativeAdAdapter.this.bindC2SBidECPM(() -> C2SBiddingECPM.getC2SBiddingECPM(nativeAd));
                        mNativeAd = nativeAd;
                        InnerNativeAdAdapter.this.render(nativeAd);
                    }

                    @Override
                    public void onAdFailed(YdError ydError) {
                        InnerNativeAdAdapter.this.disposeError(ydError);
                    }
                });
        // The style is set before init and load, so the handler knows it is loading a native
        // style.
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
        // A cached adapter keeps its handler and ad alive after destroy; only a non-cached one
        // releases them.
        if (!isCache()) {
            innerDestroy(handler, mNativeAd);
        }
    }
}
