/*
 * Callbacks for a self-hosted banner: the ad records, the built view, or a failure message.
 */
package com.lanmevik.media.listener;

import android.view.View;

import com.lanmevik.media.data.YTJsonSelfBannerResult;

import java.util.List;

public interface PandaSelfBannerListener {
    void onAdMsg(List<YTJsonSelfBannerResult.SelfBannerAd> ads);

    void onAdLoaded(View view);

    void onAdFailed(String s);
}
