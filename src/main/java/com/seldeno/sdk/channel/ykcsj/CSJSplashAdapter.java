/*
 * Loads a 穿山甲 splash ad for one source of the splash rotation and places the SDK's splash view in
 * the layout's content area. handle reports the request and loads the ad on the UI thread; on load
 * it stops the layout's countdown, reports the response and shows the ad. Interaction callbacks
 * report shows and clicks and forward present, click and dismiss to the host listener. Errors and
 * timeouts go to handleNextAd, which rotates to the next source at once or reports NoAd when none
 * is left. The host listener is looked up lazily from the layout's config manager and cached.
 */
package com.seldeno.sdk.channel.ykcsj;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.seldeno.sdk.core.YeahakAdAdapter;
import com.seldeno.sdk.core.ads.splash.IYKSplashAdListener;
import com.seldeno.sdk.core.ads.splash.YeahkaSplashView;
import com.seldeno.sdk.core.constants.YKAdMessage;
import com.seldeno.sdk.core.managers.YeahkaChannelRegistryManager;
import com.seldeno.sdk.core.model.YeahkaAdSourceData;
import com.seldeno.sdk.core.pi.IYKSplashManager;
import com.seldeno.sdk.core.yklogic.SplashManager;
import com.seldeno.sdk.core.ykutil.YeahkaLogUtil;

/**
 * 穿山甲 开屏广告: shows the SDK's splash view in the splash layout's content area and relays its
 * callbacks to the splash listener.
 */
public class CSJSplashAdapter extends YeahakAdAdapter<YeahkaSplashView> {
    private static final String TAG = "穿山甲开屏";
    private IYKSplashAdListener iAdListener;

    @Override
    protected int networkType() {
        return 143;
    }

    /**
     * Caches the host listener from the layout's config manager on the first success. It returns
     * false while the layout is gone or no listener is set, so each callback guards its listener
     * call with it. The cast requires the config manager to implement IYKSplashManager.
     */
    private boolean checkAggAdListener() {
        if (iAdListener == null) {
            YeahkaSplashView adsLayout = adsLayoutReference.get();
            if (adsLayout == null) {
                return false;
            }
            iAdListener = ((IYKSplashManager) adsLayout.adsConfigManager).getSplashAdListener();
        }
        return iAdListener != null;
    }

    /**
     * The next source when there is one, else NoAd (code 10000) to the listener.
     */
    private void handleNextAd() {
        YeahkaSplashView adsLayout = adsLayoutReference.get();
        if (adsLayout == null || !checkAggAdListener()) {
            return;
        }
        if (hasNext()) {
            // A delay of 0 asks the layout to try the next source at once.
            adsLayout.rotateDelay(0);
        } else {
            // Posting runs the listener on the layout's UI thread, whatever thread reported the
            // failure.
            adsLayout.post(() -> iAdListener.onNoAD(new YKAdMessage(10000, "NoAd.")));
        }
    }

    @Override
    public void initAdapter(YeahkaSplashView adsLayout, YeahkaAdSourceData ration) {
    }

    @Override
    public void handle() {
        super.handle();
        YeahkaLogUtil.d("显示" + TAG);
        final YeahkaSplashView adsLayout = adsLayoutReference.get();
        if (adsLayout == null) {
            return;
        }
        final Activity activity = adsLayout.activityReference.get();
        if (activity == null) {
            return;
        }
        // The request is reported before the load starts, so later response, show and click
        // reports follow their request.
        pushOnReq(adsLayout, ration);
        activity.runOnUiThread(() -> {
            // The SDK is started with this source's media id before an ad native is created from
            // it.
            TTAdManagerHolder.init(activity, ration.mapper_dsp_media_id);
            TTAdNative adNative = TTAdManagerHolder.get().createAdNative(activity);
            // The 1080x1920 size asks for a portrait full-screen creative; ration.timeout, passed
            // with the listener, bounds the load.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(ration.mapper_dsp_slot_id)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
            adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                @Override
                public void onError(int code, String message) {
                    YeahkaLogUtil.e(TAG + " Failed code = " + code + " message = " + message);
                    handleNextAd();
                }

                @Override
                public void onTimeout() {
                    timeOut();
                }

                @Override
                public void onSplashAdLoad(TTSplashAd ad) {
                    adsLayout.stopCountDown();
                    pushOnResp(adsLayout, ration);
                    show(adsLayout, ad);
                }
            }, ration.timeout);
        });
    }

    private void show(final YeahkaSplashView adsLayout, TTSplashAd ad) {
        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                pushOnclick(adsLayout, ration);
                if (checkAggAdListener()) iAdListener.onADClicked();
            }

            @Override
            public void onAdShow(View view, int type) {
                pushOnShow(adsLayout, ration);
                // The null check guards the cast to SplashManager, whose yeahkaAdVersion is passed
                // to handleButton.
                if (adsLayout.adsConfigManager != null) {
                    adsLayout.handleButton(((SplashManager) adsLayout.adsConfigManager).yeahkaAdVersion);
                }
                if (checkAggAdListener()) iAdListener.onADPresent();
            }

            // Both a skip and the natural end of the ad are reported to the host as a dismissal.
            @Override
            public void onAdSkip() {
                if (checkAggAdListener()) iAdListener.onADDismissed();
            }

            @Override
            public void onAdTimeOver() {
                if (checkAggAdListener()) iAdListener.onADDismissed();
            }
        });
        // Clearing the content area first leaves only this ad's view in it.
        adsLayout.flContent.removeAllViews();
        adsLayout.flContent.addView(ad.getSplashView());
    }

    @Override
    public void load(YeahkaChannelRegistryManager channelRegistryManager) {
        try {
            // super.load runs only when the 穿山甲 SDK class can be found; otherwise the failure is
            // just logged.
            Class.forName("com.bytedance.sdk.openadsdk.TTAdNative");
            super.load(channelRegistryManager);
        } catch (ClassNotFoundException e) {
            YeahkaLogUtil.e(TAG + "未导入包 failed e = " + e.toString());
        }
    }

    @Override
    public void timeOut() {
        // A timeout is handled like a load error: the next source, or NoAd.
        handleNextAd();
    }
}
