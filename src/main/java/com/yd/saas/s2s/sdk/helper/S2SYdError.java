package com.yd.saas.s2s.sdk.helper;

/**
 * Failure of an S2S request. Built from a message alone, so its code is always 0.
 */
public class S2SYdError {
    private final int code;
    private final String msg;

    public S2SYdError(String msg) {
        this.code = 0;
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
        return "S2SYdError{code=" + code + ", msg='" + msg + "'}";
    }
}
