package com.yd.saas.config.utils.net;

/**
 * One HTTP call for the pool's delay queue; it is due at once.
 */
public class HttpTask extends CustomDelayTask {
    public HttpTask(Runnable call) {
        super(call, 0);
    }
}
