package com.yd.saas.base.widget;

/**
 * One source's failure, as the fill-fail report lists it.
 */
public class ErrorInfo {
    public String adv_id, tagid, code, msg;

    @Override
    public String toString() {
        return "ErrorInfo{adv_id='" + adv_id + "', tagid='" + tagid + "', code='" + code + "', msg='" + msg + "'}";
    }
}
