// Stand-in for the haorui (MeiShu) ad SDK: splash events.
package cn.haorui.sdk.core.ad.splash;

import cn.haorui.sdk.core.loader.AdPlatformError;

public interface SplashAdListener {
    void onAdLoaded(ISplashAd ad);

    void onAdPresent(ISplashAd ad);

    void onAdTick(long millisUntilFinished);

    void onAdSkip(ISplashAd ad);

    void onAdTimeOver(ISplashAd ad);

    void onAdError();

    void onAdPlatformError(AdPlatformError error);

    void onAdExposure();

    void onAdClosed();

    void onAdReady(ISplashAd ad);

    void onAdRenderFail(String message, int code);
}
