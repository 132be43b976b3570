/*
 * Native ad adapter contract: implementations supply a handler, and default methods pass bidding
 * outcomes to ads implementing BiddingResult and destroy the handler before the ad, skipping
 * whichever is null.
 */
package com.yd.saas.base.inner;

import com.yd.saas.api.mixNative.NativeAd;
import com.yd.saas.base.adapter.MixNativeHandler;
import com.yd.saas.base.bidding.BiddingResult;
import com.yd.saas.common.util.feature.Optional;

public interface InnerNativeAdapter {
    /**
     * Ads that do not implement BiddingResult ignore the outcome; all four values pass through
     * unchanged.
     */
    default void innerBiddingResult(NativeAd ad, boolean result, int winnerPrice, int itemPrice, int lossReason) {
        if (ad != null && (ad instanceof BiddingResult))
            ((BiddingResult) ad).biddingResult(result, winnerPrice, itemPrice, lossReason);
    }

    MixNativeHandler loadNativeHandler();

    default void innerDestroy(MixNativeHandler handler, NativeAd ad) {
        Optional.ofNullable(handler).ifPresent(MixNativeHandler::destroy);
        Optional.ofNullable(ad).ifPresent(NativeAd::destroy);
    }
}
