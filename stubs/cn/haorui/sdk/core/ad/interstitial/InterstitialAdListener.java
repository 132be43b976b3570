// Stand-in for the haorui (MeiShu) ad SDK: interstitial events.
package cn.haorui.sdk.core.ad.interstitial;

import cn.haorui.sdk.core.loader.AdPlatformError;

public interface InterstitialAdListener {
    void onAdLoaded(InterstitialAd ad);

    void onAdError();

    void onAdPlatformError(AdPlatformError error);

    void onAdExposure();

    void onAdClosed();

    void onAdReady(InterstitialAd ad);

    void onAdRenderFail(String message, int code);
}
