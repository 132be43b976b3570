/*
 * Holds whichever interstitial a load produced, through plain getters and setters; a field that
 * was never set stays null, and neither setter clears the other field.
 */
package com.lanmevik.media.interaction;

import android.view.View;

import com.windmill.sdk.interstitial.WMInterstitialAd;

/** The interstitial that loaded: the SDK's own, or a rendered native view. */
public class PandaInteractionAd {
    private WMInterstitialAd sigmobAd;
    private View mFlowInterView;

    public WMInterstitialAd getSigmobAd() {
        return sigmobAd;
    }

    public void setSigmobAd(WMInterstitialAd sigmobAd) {
        this.sigmobAd = sigmobAd;
    }

    public View getmFlowInterView() {
        return mFlowInterView;
    }

    public void setmFlowInterView(View mFlowInterView) {
        this.mFlowInterView = mFlowInterView;
    }
}
