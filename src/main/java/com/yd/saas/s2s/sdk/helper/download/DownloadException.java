package com.yd.saas.s2s.sdk.helper.download;

import java.io.IOException;

/**
 * A download that the server answered in a way the service cannot follow (e.g. endless redirects).
 */
public class DownloadException extends IOException {
    private final int code;

    public DownloadException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
