// Stand-in for the Octopus ad SDK: splash events.
package com.octopus.ad;

public interface SplashAdListener {
    void onAdLoaded();

    void onAdTick(long millisUntilFinished);

    void onAdShown();

    void onAdFailedToLoad(int code);

    void onAdClosed();

    void onAdClicked();
}
