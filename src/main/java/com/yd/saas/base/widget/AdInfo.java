/*
 * Records the network (adv_id) and slot tag of a filled ad, fixed once built through create or
 * createEmpty. toString prints both for logs.
 */
package com.yd.saas.base.widget;

/**
 * Which network and slot filled an ad.
 */
public class AdInfo {
    private final int advId;
    private final String tagId;

    private AdInfo(int advId, String tagId) {
        this.advId = advId;
        this.tagId = tagId;
    }

    public static AdInfo create(int advId, String tagId) {
        return new AdInfo(advId, tagId);
    }

    public static AdInfo createEmpty() {
        return new AdInfo(0, "");
    }

    @Override
    public String toString() {
        return "AdInfo{advId=" + advId + ", tagId='" + tagId + "'}";
    }
}
