// Stand-in for the haorui (MeiShu) ad SDK: loads an interstitial.
package cn.haorui.sdk.core.ad.interstitial;

import android.app.Activity;

import cn.haorui.sdk.core.AdSdk;

public class InterstitialAdLoader {
    private final Activity activity;
    private final String adId;
    private final InterstitialAdListener listener;
    private boolean destroyed;

    public InterstitialAdLoader(Activity activity, String adId, InterstitialAdListener listener) {
        this.activity = activity;
        this.adId = adId;
        this.listener = listener;
    }

    /**
     * Decides fill locally, from the start-up app id and the ad id, with no network request,
     * unlike the real SDK, which fetches the ad from its server.
     */
    public void loadAd() {
        AdSdk.MAIN.post(() -> {
            if (destroyed) return;
            if (!AdSdk.fills(adId)) {
                listener.onAdError();
                return;
            }
            InterstitialAd ad = new InterstitialAd(activity, adId, listener);
            listener.onAdLoaded(ad);
            listener.onAdReady(ad);
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
