package com.prinolix.qrcode.hunan.huaihua.toolbean;

/**
 * Posted on the EventBus when a WeChat payment ends.
 */
public class WechatPayEvent {
    private boolean success;
    private String message;

    public WechatPayEvent(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
