/*
 * Drives a rewarded-video ad. The request goes through the inherited builder loader, and a
 * wrapping listener relays each event to the caller's listener while adding a server reward check.
 * When an ad is shown, a verification request is sent if the ad place enables server verification
 * and a user id, check listener and adapter all exist. Its callback sets isVerifyDone, and a later
 * reward event reports the request id to the check listener only if that flag was set. show()
 * requires a prior request() and a ready adapter; otherwise it reports a failure through
 * onAdFailed instead of showing.
 */
package com.yd.saas.base.manager;

import android.text.TextUtils;

import com.yd.saas.base.adapter.AdViewVideoAdapter;
import com.yd.saas.base.base.builder.InnerVideoBuilder;
import com.yd.saas.base.cache.AdAdapterCache;
import com.yd.saas.base.interfaces.AdViewVideoCheckListener;
import com.yd.saas.base.interfaces.AdViewVideoListener;
import com.yd.saas.base.manager.manager.BuilderLoadManager;
import com.yd.saas.base.rest.ConfigHelper;
import com.yd.saas.base.type.AdType;
import com.yd.saas.common.saas.bean.AdSource;
import com.yd.saas.common.util.feature.Optional;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.config.utils.DeviceUtil;
import com.yd.saas.config.utils.LogcatUtil;

public class AdViewVideoManager extends BuilderLoadManager<InnerVideoBuilder<?>, AdViewVideoAdapter, AdViewVideoListener> {

    private boolean isRequestAd = false;
    /**
     * Static, so every instance of this manager shares one cache of video adapters; it is created
     * lazily in getCaches.
     */
    private static AdAdapterCache<AdViewVideoAdapter> cacheAdapters;
    /**
     * Cleared on each show and set only when the verification callback runs; reward reporting
     * reads it.
     */
    private boolean isVerifyDone = false;

    public AdViewVideoManager() {
        super(AdType.RewardVideo);
    }

    /**
     * A null ad place maps to the default, so this is false until a config has been loaded.
     */
    private boolean isServerVerify() {
        return Optional.ofNullable(getAdPlace())
            .map(adp -> adp.server_verify)
            .orElse(false);
    }

    @Override
    public AdAdapterCache<AdViewVideoAdapter> getCaches() {
        if (cacheAdapters == null) {
            cacheAdapters = new AdAdapterCache<>();
        }
        return cacheAdapters;
    }

    /**
     * Wraps the builder's listener so the manager can hook show and reward events. Each relay
     * checks for null, so a builder may omit its listener and the events are still logged.
     */
    @Override
    protected AdViewVideoListener initProxyEventListener(InnerVideoBuilder<?> builder) {
        AdViewVideoListener adViewAdInterface = builder.getEventListener();
        AdViewVideoCheckListener mCheckListener = builder.getCheckListener();
        return new AdViewVideoListener() {
            @Override
            public void onAdShow() {
                LogcatUtil.d("YdSDK-Video", "onAdShow");
                AdViewVideoAdapter adapter = getValidAdapterOrNull();
                String ydUserId = builder.getUserId();
                // Reset on every show so that a verification from an earlier ad cannot unlock the
                // reward check for this one.
                isVerifyDone = false;

                // All four conditions must hold or no verification is sent. The eCPM goes as a
                // decimal string, for example 250 becomes "250", and the callback flips
                // isVerifyDone.
                if (isServerVerify() && !TextUtils.isEmpty(ydUserId) && mCheckListener != null && adapter != null) {
                    AdSource adSource = adapter.getAdSource();
                    int ecpm = adSource.getECPM();
                    ConfigHelper.getInstance()
                        .reqVideoVerify(ydUserId, builder.getCustomData(), DeviceUtil.appId,
                            builder.getKey(), adSource.req_id, ecpm + "", () -> isVerifyDone = true);
                }

                if (adViewAdInterface == null) {
                    return;
                }
                adViewAdInterface.onAdShow();
            }

            @Override
            public void onAdClick(String url) {
                LogcatUtil.d("YdSDK-Video", "onAdClick");
                if (adViewAdInterface == null) {
                    return;
                }
                adViewAdInterface.onAdClick(url);
            }

            @Override
            public void onAdClose() {
                LogcatUtil.d("YdSDK-Video", "onAdClose");
                if (adViewAdInterface == null) {
                    return;
                }
                adViewAdInterface.onAdClose();
            }

            @Override
            public void onAdFailed(YdError error) {
                LogcatUtil.d("YdSDK-Video", "onAdFailed: " + error);
                if (adViewAdInterface == null) {
                    return;
                }
                adViewAdInterface.onAdFailed(error);
            }

            @Override
            public void onSkipVideo() {
                LogcatUtil.d("YdSDK-Video", "onSkipVideo");
                if (adViewAdInterface == null) {
                    return;
                }
                adViewAdInterface.onSkipVideo();
            }

            @Override
            public void onVideoCompleted() {
                LogcatUtil.d("YdSDK-Video", "onVideoCompleted");
                if (adViewAdInterface == null) {
                    return;
                }
                adViewAdInterface.onVideoCompleted();
            }

            @Override
            public void onVideoPrepared() {
                LogcatUtil.d("YdSDK-Video", "onVideoPrepared");
                if (adViewAdInterface == null) {
                    return;
                }
                adViewAdInterface.onVideoPrepared();
            }

            @Override
            public void onVideoReward(double v) {
                LogcatUtil.d("YdSDK-Video", "onVideoReward:" + v);
                // The check listener receives the adapter's request id only after the verification
                // callback has flagged success; the caller's own onVideoReward fires either way.
                if (isServerVerify() && isVerifyDone && mCheckListener != null) {
                    AdViewVideoAdapter adapter = getValidAdapterOrNull();
                    mCheckListener.onVideoCheckReward(adapter.getAdSource().req_id);
                }

                if (adViewAdInterface == null) {
                    return;
                }
                adViewAdInterface.onVideoReward(v);
            }
        };
    }

    /**
     * With no valid adapter the empty Optional falls back to false.
     */
    public boolean isReady() {
        return getValidAdapter()
                .map(AdViewVideoAdapter::isVideoReady)
                .orElse(false);
    }

    @Override
    public void request(InnerVideoBuilder<?> builder) {
        super.request(builder);
        // Set after the superclass request returns; show uses it to reject calls made before any
        // request, and nothing in this class clears it.
        isRequestAd = true;
    }

    public void show() {
        //必须先执行requestAd
        if (!isRequestAd) {
            LogcatUtil.d("YdSDK-Video", "调用show()方法前，必须先调用requestAd()方法");
            onAdFailed(new YdError(-1, "未执行requestAd()方法"));
            return;
        }

        //必须先调用isReady()
        if (!this.isReady()) {
            LogcatUtil.d("YdSDK-Video", "调用show()方法前，必须先检查isReady()状态，或者在onVideoPrepared()回调后调用");
            onAdFailed(new YdError(-1, "广告资源还未准备好，请检查广告状态后再调用show()方法"));
            return;
        }

        // ifPresent still guards the case where no valid adapter is returned at this point.
        getValidAdapter().ifPresent(AdViewVideoAdapter::showVideoAd);
    }
}
