/*
 * Load steps of an ad: request by key, preload a place with a callback, request bidding ads for a
 * place, report failure, destroy.
 */
package com.yd.saas.base.manager.api;

import com.yd.saas.base.interfaces.PreloadDoneCallback;
import com.yd.saas.common.saas.bean.AdPlace;
import com.yd.saas.config.exception.YdError;

public interface LoadAPI {
    void request(String key);

    void preload(AdPlace adPlace, PreloadDoneCallback callback);

    void reqSdkBidAd(AdPlace adPlace);

    void onAdFailed(YdError error);

    void destroy();
}
