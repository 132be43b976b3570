/*
 * Holds a status code and message passed to ad listeners, optionally tagged with the hash code of
 * the ad concerned. With the two-argument constructor adHashCode stays 0. toString prints only
 * code and msg.
 */
package com.seldeno.sdk.core.constants;

import androidx.annotation.Nullable;

public class YKAdMessage {
    private int code;
    private String msg;
    private int adHashCode;//广告hashcode

    public YKAdMessage(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public YKAdMessage(int code, String msg, int adHashCode) {
        this.code = code;
        this.msg = msg;
        this.adHashCode = adHashCode;
    }

    @Nullable
    public int getAdHashCode() {
        return adHashCode;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setAdHashCode(int adHashCode) {
        this.adHashCode = adHashCode;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "AdMessage{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
