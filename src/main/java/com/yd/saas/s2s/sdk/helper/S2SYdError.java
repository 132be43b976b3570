package com.yd.saas.s2s.sdk.helper;

import com.yd.saas.s2s.sdk.comm.S2SADError;

/**
 * Failure of an S2S request. Built from a message alone, so its code is always 0.
 */
public class S2SYdError extends S2SADError {
    public S2SYdError(String msg) {
        super(0, msg);
    }
}
