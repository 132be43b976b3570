/*
 * Result callback for YdHttp.getFile, called on the pool thread with a wrapped body or a failure
 * code.
 */
package com.yd.saas.config.utils.net;

import com.yd.saas.config.utils.net.bean.Response;

public interface IJsonDataTrans<T> {
    void onSuccess(Response<T> response);

    void onFailure(int code, String msg);
}
