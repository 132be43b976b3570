/*
 * Receives the outcome of ConfigHelper.requestConfig: the parsed AdPlace, or a message saying why
 * it failed.
 */
package com.yd.saas.common.listener;

import com.yd.saas.common.saas.bean.AdPlace;

public interface ApiSaaSListener {
    void onSuccess(AdPlace adPlace);

    void onFailed(String msg);
}
