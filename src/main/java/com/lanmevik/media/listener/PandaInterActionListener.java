/*
 * Callbacks for an interstitial: failure message, show, click, render and close.
 */
package com.lanmevik.media.listener;

public interface PandaInterActionListener {
    void onFailed(String s);

    void onAdClosed();

    void onAdClicked();

    void onAdShow();

    void onRenderSuccess();
}
