/*
 * Told of a reward check, with the id of the request.
 */
package com.yd.saas.base.interfaces;

public interface AdViewVideoCheckListener {
    void onVideoCheckReward(String reqId);
}
