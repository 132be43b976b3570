/*
 * Callbacks from a native interstitial view: loaded with itself, failed with an error, or
 * dismissed.
 */
package com.yd.saas.base.inner.interstitial;

import com.yd.saas.base.inner.interstitial.coustomView.NativeInterstitialView;
import com.yd.saas.config.exception.YdError;

public interface InterstitialViewEvent {
    void onDismiss();

    void onLoaded(NativeInterstitialView interstitialView);

    void onAdFailed(YdError error);
}
