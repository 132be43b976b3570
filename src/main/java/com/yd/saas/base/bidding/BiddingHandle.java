package com.yd.saas.base.bidding;

import android.content.Context;

import com.yd.saas.common.saas.bean.AdSource;

/**
 * A bidder that fills in its bid data (e.g. a token) on the source before the bid request.
 */
public interface BiddingHandle extends Bidding {
    void handleBiddingSource(Context context, AdSource adSource);
}
