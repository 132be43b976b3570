package com.yd.saas.config.exception;

/**
 * An ad error: a code and a message. Code 0 is used when the caller gives none.
 */
public class YdError {
    private final int code;
    private final String msg;
    private int errorType;

    public YdError(String msg) {
        this(0, msg);
    }

    public YdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public static YdError create(String msg) {
        return new YdError(msg);
    }

    public static YdError create(int code, String msg) {
        return new YdError(code, msg);
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getErrorType() {
        return errorType;
    }

    @Override
    public String toString() {
        return "YdError{code=" + code + ", msg='" + msg + "'}";
    }
}
