// Stand-in for the Octopus ad SDK: interstitial events.
package com.octopus.ad;

public interface InterstitialAdListener {
    void onAdClosed();

    void onAdClicked();

    void onAdFailedToLoad(int code);

    void onAdShown();

    void onAdLoaded();
}
