package com.yd.saas.base.bidding;

/**
 * A network that takes part in SDK bidding.
 */
public interface Bidding {
}
