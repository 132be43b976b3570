/*
 * Holds the configuration for one ad placement: its source lists split by bidding kind, timeouts,
 * retry and cache settings. Helper methods derive the bidding and cache modes from these fields.
 */
package com.yd.saas.common.saas.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * describe：广告请求对象
 */
public class AdPlace {
    public List<AdSource> bid_ad_sources;
    public List<AdSource> c2s_bid_ad_sources;
    public List<AdSource> ad_sources;
    public List<AdSource> bottom_ad_sources;
    public int all_time = 30000;
    public int cache_time;
    public String group_id, place_id; // 广告组ID 广告位ID
    public int request_num = 1;
    public int api_timeout = 3000; // 所有请求的超时时间
    public boolean isOpenCache = false;
    // 缓存策略参数
    public int enhanceTarget = 0;
    public double floatingRatio = 1.0;
    public long cacheValidTime = 0;
    public boolean has_api_bid = false;
    public ArrayList<Integer> advCacheabledList;
    public String test_id, track_id, req_id;
    public int timeout = 3000;
    public int requestInterval = 500;
    public int client_timeout = 5000; // 本地超时时间

    public boolean server_verify = false;
    public boolean isOpenQuickModel = false;

    /**
     * True only when bid_ad_sources is non-null and has at least one entry; the other source lists
     * do not count.
     */
    public boolean isBidding() {
        return null != bid_ad_sources && !bid_ad_sources.isEmpty();
    }

    /**
     * enhanceTarget selects the cache strategy: 2 gives this mode and 1 gives isCachedFirst, each
     * only while isOpenCache is set; the default 0 gives neither.
     */
    public boolean isCachedECPMFirst() {
        return isOpenCache && enhanceTarget == 2;
    }

    public boolean isCachedFirst() {
        return isOpenCache && enhanceTarget == 1;
    }

    @Override
    public String toString() {
        return "AdPlace{" +
                "ad_sources=" + ad_sources +
                ", all_time=" + all_time +
                ", cache_time=" + cache_time +
                ", group_id='" + group_id + '\'' +
                ", place_id='" + place_id + '\'' +
                ", request_num=" + request_num +
                ", timeout=" + timeout +
                '}';
    }
}
