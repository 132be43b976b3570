package com.seldeno.sdk.core.constants;

import androidx.annotation.Keep;

/**
 * Run mode given to YeahkaADManager.setDebug: DEBUG turns the SDK's logging on.
 */
@Keep
public enum YKRunMode {
    DEBUG(true),
    RELEASE(false);

    private final boolean value;

    YKRunMode(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
