/*
 * Sends the tracking URLs of an S2S ad. Each report method first stores the values its URLs need
 * on the ad, such as video start and end or the display time, and then calls send. send fills
 * every URL's macros through replaceMacros and fires one GET per URL. Failures are only logged and
 * not retried. The display report alone can carry the cache flag; every other report sends it as
 * 0.
 */
package com.yd.saas.s2s.sdk.helper;

import android.text.TextUtils;

import com.yd.saas.common.rest.AdHttpUtils;
import com.yd.saas.config.http.HttpCallbackStringListener;
import com.yd.saas.config.utils.LogcatUtil;

import java.util.List;

/**
 * Sends the third-party tracking URLs an S2S ad carries (display, click, bidding result, video),
 * one GET each, after filling their macros from the ad's recorded touch and playback values.
 */
public class CommReportHelper {
    private static final String TAG = "YdSDK-S2S-Report";
    private static volatile CommReportHelper sInstance;

    /**
     * Lazy singleton with double-checked locking; the volatile field makes the finished instance
     * visible to all threads.
     */
    public static CommReportHelper getInstance() {
        if (sInstance == null) {
            synchronized (CommReportHelper.class) {
                if (sInstance == null) {
                    sInstance = new CommReportHelper();
                }
            }
        }
        return sInstance;
    }

    public void reportDisplay(AdInfoPoJo ad, boolean cache) {
        if (ad == null) return;
        // The display time is stamped on the ad before its URLs go out.
        ad.READY_TIME = System.currentTimeMillis();
        send(ad, ad.impress_notice_urls, cache);
    }

    public void reportClick(AdInfoPoJo ad) {
        if (ad == null) return;
        send(ad, ad.click_notice_urls, false);
    }

    public void reportApiBidSuccess(AdInfoPoJo ad) {
        if (ad == null) return;
        send(ad, ad.notice_success_urls, false);
    }

    public void reportApiBidFail(AdInfoPoJo ad) {
        if (ad == null) return;
        send(ad, ad.notice_failed_urls, false);
    }

    public void reportVideoStart(AdInfoPoJo ad, int videoTime) {
        if (ad == null) return;
        // Video start sets the begin time to 0 and marks the first frame played, so the start and
        // view URLs carry these values.
        ad.VIDEO_TIME = videoTime;
        ad.BEGIN_TIME = 0;
        ad.PLAY_FIRST_FRAME = 1;
        send(ad, ad.video_start_notice_urls, false);
        send(ad, ad.video_view_urls, false);
    }

    public void reportVideoEnd(AdInfoPoJo ad, int videoTime) {
        if (ad == null) return;
        ad.VIDEO_TIME = videoTime;
        // At the end, the end time equals the full duration and the last frame is marked played.
        ad.END_TIME = videoTime;
        ad.PLAY_LAST_FRAME = 1;
        send(ad, ad.playing_end_notice_urls, false);
    }

    /**
     * Package entry for helpers with no cache flag, such as the deeplink tracking in
     * CommJumpHelper.
     */
    static void send(AdInfoPoJo ad, List<String> urls) {
        getInstance().send(ad, urls, false);
    }

    private void send(AdInfoPoJo ad, List<String> urls, boolean cache) {
        // A null list sends nothing, and empty entries are skipped one by one.
        if (urls == null) return;
        for (String url : urls) {
            if (TextUtils.isEmpty(url)) continue;
            // Macros are filled per URL at send time, so each URL gets its own timestamp.
            AdHttpUtils.getInstance().doGet(replaceMacros(url, ad, cache), new HttpCallbackStringListener() {
                @Override
                public void onSuccess(String response) {
                }

                @Override
                public void onError(Exception e) {
                    LogcatUtil.e(TAG, "report failed: " + e);
                }

                @Override
                public void onJump(String jumpServer) {
                }
            });
        }
    }

    /**
     * Fills the macros of one tracking URL. Unset touch values stay -999, as the server expects.
     */
    static String replaceMacros(String url, AdInfoPoJo ad, boolean cache) {
        // Each replace is literal, not a regex, and changes every occurrence. No macro name lies
        // inside another, so the order does not matter. For example, with price 150 and cache
        // true, "p=__PRICE__&c=__IS_CACHE__" becomes "p=150&c=1". A null click id becomes an empty
        // string.
        return url.replace("__DOWN_X__", String.valueOf(ad.down_x))
                .replace("__DOWN_Y__", String.valueOf(ad.down_y))
                .replace("__UP_X__", String.valueOf(ad.up_x))
                .replace("__UP_Y__", String.valueOf(ad.up_y))
                .replace("__ABS_DOWN_X__", String.valueOf(ad.abs_down_x))
                .replace("__ABS_DOWN_Y__", String.valueOf(ad.abs_down_y))
                .replace("__ABS_UP_X__", String.valueOf(ad.abs_up_x))
                .replace("__ABS_UP_Y__", String.valueOf(ad.abs_up_y))
                .replace("__WIDTH__", String.valueOf(ad.realWidth))
                .replace("__HEIGHT__", String.valueOf(ad.realHeight))
                .replace("__SHAKE_X__", String.valueOf(ad.shake_x))
                .replace("__SHAKE_Y__", String.valueOf(ad.shake_y))
                .replace("__SHAKE_Z__", String.valueOf(ad.shake_z))
                .replace("__DOWN_TIME__", String.valueOf(ad.DOWN_TIME))
                .replace("__UP_TIME__", String.valueOf(ad.UP_TIME))
                .replace("__VIDEO_TIME__", String.valueOf(ad.VIDEO_TIME))
                .replace("__BEGIN_TIME__", String.valueOf(ad.BEGIN_TIME))
                .replace("__END_TIME__", String.valueOf(ad.END_TIME))
                .replace("__PLAY_FIRST_FRAME__", String.valueOf(ad.PLAY_FIRST_FRAME))
                .replace("__PLAY_LAST_FRAME__", String.valueOf(ad.PLAY_LAST_FRAME))
                .replace("__PROGRESS__", String.valueOf(ad.PROGRESS))
                .replace("__PROGRESS_SEC__", String.valueOf(ad.PROGRESS_SEC))
                .replace("__SCENE__", String.valueOf(ad.SCENE))
                .replace("__TYPE__", String.valueOf(ad.TYPE))
                .replace("__BEHAVIOR__", String.valueOf(ad.BEHAVIOR))
                .replace("__STATUS__", String.valueOf(ad.STATUS))
                .replace("__DP_RESULT__", String.valueOf(ad.dp_result))
                .replace("__DP_REASON__", String.valueOf(ad.dp_reason))
                .replace("__PRICE__", String.valueOf(ad.price))
                .replace("__IS_CACHE__", cache ? "1" : "0")
                .replace("__CLICK_ID__", ad.clickId == null ? "" : ad.clickId)
                .replace("__TS__", String.valueOf(System.currentTimeMillis()));
    }
}
