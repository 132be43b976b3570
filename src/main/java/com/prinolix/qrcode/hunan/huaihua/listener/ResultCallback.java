/*
 * One-method callback that delivers a single result of type T.
 */
package com.prinolix.qrcode.hunan.huaihua.listener;

public interface ResultCallback<T> {
    void onResult(T result);
}
