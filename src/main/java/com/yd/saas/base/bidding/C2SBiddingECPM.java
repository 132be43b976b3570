package com.yd.saas.base.bidding;

import com.yd.saas.api.mixNative.NativeAd;
import com.yd.saas.base.adapter.MixNativeAPI;
import com.yd.saas.ydsdk.api.MediaExtraInfo;

/**
 * The price a client-side bidder offers: the loaded ad's eCPM, else the handler's.
 */
public class C2SBiddingECPM {
    public static int getC2SBiddingECPM(NativeAd ad) {
        return ad == null ? 0 : ad.getECPM();
    }

    public static int getC2SBiddingECPM(NativeAd ad, MixNativeAPI handler) {
        int price = getC2SBiddingECPM(ad);
        if (price <= 0 && handler instanceof MediaExtraInfo) {
            price = ((MediaExtraInfo) handler).getECPM();
        }
        return price;
    }
}
