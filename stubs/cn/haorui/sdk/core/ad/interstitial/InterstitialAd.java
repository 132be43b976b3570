// Stand-in for the haorui (MeiShu) ad SDK: a loaded interstitial, shown as a full-screen placeholder dialog.
package cn.haorui.sdk.core.ad.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import cn.haorui.sdk.core.AdSdk;
import cn.haorui.sdk.core.loader.AdData;
import cn.haorui.sdk.core.loader.InteractionListener;

public class InterstitialAd {
    private final Activity activity;
    private final String adId;
    private final InterstitialAdListener listener;
    private InteractionListener interactionListener;

    InterstitialAd(Activity activity, String adId, InterstitialAdListener listener) {
        this.activity = activity;
        this.adId = adId;
        this.listener = listener;
    }

    public void setInteractionListener(InteractionListener l) {
        interactionListener = l;
    }

    /**
     * Each call gives a new AdData whose eCPM this stub fixes at "0", while the SDK reports the
     * loaded ad's price.
     */
    public AdData getData() {
        return new AdData();
    }

    public void showAd() {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View view = AdSdk.placeholder(activity, adId);
        view.setOnClickListener(v -> {
            if (interactionListener != null) interactionListener.onAdClicked();
        });
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> listener.onAdClosed());
        dialog.show();
        listener.onAdExposure();
    }
}
