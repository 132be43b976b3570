package com.yd.saas.base.bidding;

import com.yd.saas.base.type.AdType;

/**
 * Finds the SDK bidder of a network: the adapter registered for (ad type, adv_id), if it bids.
 */
public class BiddingManager {
    private static final BiddingManager INSTANCE = new BiddingManager();

    public static BiddingManager getInstance() {
        return INSTANCE;
    }

    /** Null when the network has no adapter for the type or does not bid. */
    public Bidding loadBiddingHandle(AdType adType, int advId) {
        if (adType == null) return null;
        Object adapter = adType.createAdapter(advId, null);
        return adapter instanceof Bidding ? (Bidding) adapter : null;
    }
}
