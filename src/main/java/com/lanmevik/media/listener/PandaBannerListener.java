/*
 * Callbacks for a banner ad: the loaded view, show, click, close and refresh results.
 */
package com.lanmevik.media.listener;

import android.view.View;

public interface PandaBannerListener {
    void onAdLoadSuccess(View view);

    void onAdLoadError(String s);

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onAdRefreshed();

    void onAdRefreshError(String s);
}
