package com.yd.saas.base.bidding;

import android.content.Context;

import com.yd.saas.common.saas.bean.AdSource;
import com.yd.saas.common.util.feature.Consumer;

/**
 * A bidder that prepares its bid data asynchronously and calls back when done.
 */
public interface GLXHBiddingHandle extends Bidding {
    void handleBiddingSource(Context context, AdSource adSource, Consumer<AdSource> done);
}
