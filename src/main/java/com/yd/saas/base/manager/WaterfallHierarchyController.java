package com.yd.saas.base.manager;

import com.yd.saas.base.base.AdapterAPI;
import com.yd.saas.common.saas.bean.AdSource;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One tier of the waterfall: how many sources it asked, how many answered, and its fills.
 */
public class WaterfallHierarchyController {
    public int hierarchy;
    public int adNum;
    public int finishNum;
    public int failNum;
    public final Map<AdSource, AdapterAPI> successAds = new ConcurrentHashMap<>();
    private boolean reqNext;
    private boolean timeOut;

    public void setSuccessAd(AdSource source, AdapterAPI adapter) {
        successAds.put(source, adapter);
    }

    /** Every source has answered, or the tier timed out. */
    public boolean isDone() {
        return timeOut || finishNum + failNum >= adNum;
    }

    public boolean isHasAd() {
        return !successAds.isEmpty();
    }

    public boolean isReqNext() {
        return reqNext;
    }

    public void setReqNext(boolean reqNext) {
        this.reqNext = reqNext;
    }

    public void setTimeOut(boolean timeOut) {
        this.timeOut = timeOut;
    }
}
