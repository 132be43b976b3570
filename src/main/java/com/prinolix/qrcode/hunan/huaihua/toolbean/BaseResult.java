package com.prinolix.qrcode.hunan.huaihua.toolbean;

/**
 * The backend's reply envelope: status false with a msg is a business failure.
 */
public class BaseResult<T> {
    private boolean status;
    private int code;
    private String msg;
    private T info;

    public boolean getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getInfo() {
        return info;
    }
}
