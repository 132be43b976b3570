// Stand-in for the Octopus ad SDK: an interstitial shown as a full-screen placeholder dialog.
package com.octopus.ad;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public class InterstitialAd extends OctopusAd {
    private final String slotId;
    private final InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Activity activity, String slotId, InterstitialAdListener listener) {
        this.slotId = slotId;
        this.listener = listener;
    }

    public void loadAd() {
        OctopusAds.MAIN.post(() -> {
            // Any non-empty slot id fills here with no network request, where the Octopus SDK
            // fetches an ad from its server.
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

    public void show(Activity activity) {
        loaded = false;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View view = OctopusAds.placeholder(activity, slotId);
        view.setOnClickListener(v -> listener.onAdClicked());
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> listener.onAdClosed());
        dialog.show();
        listener.onAdShown();
    }
}
