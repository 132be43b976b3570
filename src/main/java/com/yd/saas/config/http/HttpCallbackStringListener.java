package com.yd.saas.config.http;

public interface HttpCallbackStringListener {
    void onSuccess(String result);

    void onError(Exception e);

    /** A redirect: the Location the server named. */
    void onJump(String url);
}
