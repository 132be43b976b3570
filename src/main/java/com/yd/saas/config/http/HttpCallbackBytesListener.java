/*
 * Receives HttpUtils.doGet's raw body or failure on the UI thread.
 */
package com.yd.saas.config.http;

public interface HttpCallbackBytesListener {
    void onSuccess(byte[] result);

    void onError(Exception e);
}
