/*
 * Splash events for the app: displayed, closed and clicked with a URL.
 */
package com.yd.saas.base.interfaces;

public interface AdViewSpreadListener extends AdViewListener {
    void onAdDisplay();

    void onAdClose();

    void onAdClick(String url);
}
