// Stand-in for the WindMill mediation SDK: an error code with its message.
package com.windmill.sdk;

public class WindMillError {
    public static final WindMillError ERROR_AD_ADAPTER_LOAD = new WindMillError(600100, "adapter load error");
    public static final WindMillError ERROR_AD_ADAPTER_PLAY = new WindMillError(600101, "adapter play error");
    public static final WindMillError ERROR_NOT_INIT = new WindMillError(600000, "sdk not started");
    public static final WindMillError ERROR_AD_NO_FILL = new WindMillError(600204, "no fill");
    public static final WindMillError ERROR_NETWORK = new WindMillError(600300, "network error");
    public static final WindMillError ERROR_AD_NOT_READY = new WindMillError(600205, "ad not ready");

    private final int errorCode;
    private final String message;

    public WindMillError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "WindMillError{code=" + errorCode + ", message=" + message + "}";
    }
}
