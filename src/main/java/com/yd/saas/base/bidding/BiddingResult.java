/*
 * Receives a bid outcome: win or loss, winning and second prices, and the winner's adv_id.
 */
package com.yd.saas.base.bidding;

public interface BiddingResult {
    void biddingResult(boolean isWin, int winPrice, int secondPrice, int winAdvId);
}
