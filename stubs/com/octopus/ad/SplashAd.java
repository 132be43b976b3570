// Stand-in for the Octopus ad SDK: a splash that starts loading when made and shows in its container for five seconds.
package com.octopus.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd extends OctopusAd {
    private final Activity activity;
    private final String slotId;
    private final ViewGroup container;
    private final SplashAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public SplashAd(Activity activity, String slotId, ViewGroup container, SplashAdListener listener) {
        this.activity = activity;
        this.slotId = slotId;
        this.container = container;
        this.listener = listener;
        OctopusAds.MAIN.post(() -> {
            if (destroyed) return;
            if (!OctopusAds.fills(slotId)) {
                listener.onAdFailedToLoad(OctopusAds.ERROR_NO_SLOT);
                return;
            }
            loaded = true;
            listener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void showAd() {
        View view = OctopusAds.placeholder(activity, slotId);
        view.setOnClickListener(v -> listener.onAdClicked());
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShown();
        // The stub uses a fixed five-second countdown, with ticks reporting 5000, 4000, 3000, 2000
        // and 1000 ms left, then a close at 5000 ms. It has no skip and fetches nothing from a
        // server.
        for (int s = 5; s > 0; s--) {
            final long left = s * 1000L;
            OctopusAds.MAIN.postDelayed(() -> {
                if (!destroyed) listener.onAdTick(left);
            }, 5000 - left);
        }
        OctopusAds.MAIN.postDelayed(() -> {
            if (!destroyed) listener.onAdClosed();
        }, 5000);
    }

    @Override
    public void destroy() {
        destroyed = true;
    }
}
