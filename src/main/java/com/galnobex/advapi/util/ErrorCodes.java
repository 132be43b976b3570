package com.galnobex.advapi.util;

public class ErrorCodes {
    /** The ad server's "code" field as the number handed to onAdFailed. */
    public static int toErrorCode(String code) {
        return Integer.parseInt(code.trim());
    }
}
