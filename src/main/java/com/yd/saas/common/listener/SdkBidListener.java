/*
 * Receives the outcome of ConfigHelper.reqSDKBid: the reply's data object, or a failure message.
 */
package com.yd.saas.common.listener;

import org.json.JSONObject;

public interface SdkBidListener {
    void onSuccess(JSONObject data);

    void onFailed(String msg);
}
