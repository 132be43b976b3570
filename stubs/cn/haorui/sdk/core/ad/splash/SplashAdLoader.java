// Stand-in for the haorui (MeiShu) ad SDK: loads a splash; shown, it stays for the loader's time (a tap is a click) and then closes.
package cn.haorui.sdk.core.ad.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.haorui.sdk.core.AdSdk;
import cn.haorui.sdk.core.loader.AdData;
import cn.haorui.sdk.core.loader.InteractionListener;

public class SplashAdLoader {
    private final Activity activity;
    private final String adId;
    private final SplashAdListener listener;
    private final int timeMillis;

    public SplashAdLoader(Activity activity, String adId, SplashAdListener listener, int timeMillis) {
        this.activity = activity;
        this.adId = adId;
        this.listener = listener;
        this.timeMillis = timeMillis;
    }

    public void loadAdOnly() {
        AdSdk.MAIN.post(() -> {
            if (!AdSdk.fills(adId)) {
                listener.onAdError();
                return;
            }
            ISplashAd ad = new ISplashAd() {
                private InteractionListener interactionListener;

                @Override
                public void showAd(ViewGroup container) {
                    View view = AdSdk.placeholder(activity, adId);
                    view.setOnClickListener(v -> {
                        if (interactionListener != null) interactionListener.onAdClicked();
                    });
                    container.removeAllViews();
                    container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    listener.onAdPresent(this);
                    listener.onAdExposure();
                    // This stub never calls onAdTick or onAdSkip, while the SDK's splash counts
                    // down through onAdTick and can be skipped.
                    AdSdk.MAIN.postDelayed(() -> {
                        listener.onAdTimeOver(this);
                        listener.onAdClosed();
                    }, timeMillis);
                }

                @Override
                public void setInteractionListener(InteractionListener l) {
                    interactionListener = l;
                }

                @Override
                public AdData getData() {
                    return new AdData();
                }
            };
            listener.onAdLoaded(ad);
            listener.onAdReady(ad);
        });
    }
}
