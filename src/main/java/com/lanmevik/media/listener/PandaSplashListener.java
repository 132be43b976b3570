/*
 * Callbacks for a splash ad: loaded, displayed, clicked, closed, or failed with a message.
 */
package com.lanmevik.media.listener;

public interface PandaSplashListener {
    void onSplashLoaded();

    void onSplashDisplay();

    void onSplashClick();

    void onSplashClose();

    void onSplashFailed(String s);
}
