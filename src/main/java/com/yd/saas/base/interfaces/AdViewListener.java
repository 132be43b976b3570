/*
 * Failure callback shared by the interstitial, splash and video listeners.
 */
package com.yd.saas.base.interfaces;

import com.yd.saas.config.exception.YdError;

public interface AdViewListener {
    void onAdFailed(YdError error);
}
