package com.yd.saas.s2s.sdk.comm;

/**
 * Failure handed to the reward-video listeners; S2SYdError, the failure of an S2S request, is one too.
 */
public class S2SADError {
    private final int code;
    private final String msg;

    public S2SADError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{code=" + code + ", msg='" + msg + "'}";
    }
}
