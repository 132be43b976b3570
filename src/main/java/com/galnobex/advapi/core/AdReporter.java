/*
 * Builds every ad-server URL from one base plus the app id and slot id in Config. requestAd,
 * requestAds and fetchFlowAd fetch JSON and block the caller on HttpClient. The report methods
 * queue their request on the TaskExecutor pool and return without waiting. Each report URL carries
 * the event name, the ad's "id", and the touch coordinates, view size and click id taken from a
 * ClickInfo, so callers fill a ClickInfo from their touch handling before reporting.
 * AdvManager.init must have run for app_id to carry a value; before that the query still builds,
 * with app_id empty.
 */
package com.galnobex.advapi.core;

import com.galnobex.advapi.AdvManager;
import com.galnobex.advapi.Config;
import com.galnobex.advapi.core.http.HttpClient;
import com.galnobex.advapi.core.http.HttpResponse;
import com.galnobex.advapi.core.log.Logger;
import com.galnobex.advapi.util.StringUtils;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Talks to the ad server: fetches the ads of a slot and reports what happens to them
 * (show, click, deeplink, app open, download and install).
 */
public class AdReporter {
    /** The ad server; when the system property "standin.url" is set it replaces this scheme://host[:port]. */
    private static final String HOST = "https://api.galnobex.example";

    static String url(String path) {
        String standIn = System.getProperty("standin.url");
        return (StringUtils.isEmpty(standIn) ? HOST : standIn) + "/advapi/" + path;
    }

    /** Blocking; returns the server's JSON or null when the request fails. */
    public static JSONObject requestAd(String slotId) {
        // A single ad is the count=1 case of requestAds, so both hit the same "ad" path.
        return requestAds(slotId, 1);
    }

    public static JSONObject requestAds(String slotId, int count) {
        return getJson(url("ad") + query(slotId) + "&count=" + count);
    }

    public static JSONObject fetchFlowAd(String slotId) {
        return getJson(url("flow") + query(slotId));
    }

    public static ClickInfo createClickInfo() {
        return new ClickInfo();
    }

    public static void reportShow(String slotId, JSONObject adData, ClickInfo info) {
        report("show", slotId, adData, info);
    }

    public static void reportClick(String slotId, JSONObject adData, ClickInfo info) {
        report("click", slotId, adData, info);
    }

    public static void reportDeeplink(String slotId, JSONObject adData, ClickInfo info) {
        report("deeplink", slotId, adData, info);
    }

    public static void reportAppOpen(String slotId, JSONObject adData, ClickInfo info) {
        report("app_open", slotId, adData, info);
    }

    public static void reportDownloadStart(String slotId, JSONObject adData, ClickInfo info) {
        report("download_start", slotId, adData, info);
    }

    public static void reportDownloadFinish(String slotId, JSONObject adData, ClickInfo info) {
        report("download_finish", slotId, adData, info);
    }

    public static void reportInstallStart(String slotId, JSONObject adData, ClickInfo info) {
        report("install_start", slotId, adData, info);
    }

    public static void reportInstallFinish(String slotId, JSONObject adData, ClickInfo info) {
        report("install_finish", slotId, adData, info);
    }

    private static void report(String event, String slotId, JSONObject adData, ClickInfo info) {
        String adId = adData == null ? "" : adData.optString("id");
        // Each macro name goes through replaceMacros, so the coordinates come out rounded and an
        // unset one reports -999. The ad id and click id are URL-encoded, the event name is not. A
        // null adData gives an empty ad_id.
        final String reportUrl = url("report") + query(slotId) + "&event=" + event + "&ad_id=" + enc(adId)
                + "&down_x=" + info.replaceMacros("__DOWN_X__") + "&down_y=" + info.replaceMacros("__DOWN_Y__")
                + "&up_x=" + info.replaceMacros("__UP_X__") + "&up_y=" + info.replaceMacros("__UP_Y__")
                + "&width=" + info.width + "&height=" + info.height + "&click_id=" + enc(info.clickId);
        Logger.debug("report " + event);
        // The response is dropped, so report returns at once and a failed report shows up only in
        // HttpClient's error log.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                HttpClient.getInstance().get(reportUrl);
            }
        });
    }

    private static String query(String slotId) {
        Config config = AdvManager.getInstance().getConfig();
        // A null config or slot id encodes as empty, e.g. ?app_id=&slot_id=abc.
        return "?app_id=" + enc(config == null ? null : config.appId) + "&slot_id=" + enc(slotId);
    }

    private static JSONObject getJson(String url) {
        HttpResponse response = HttpClient.getInstance().get(url);
        // HttpClient gives null on a transport failure or a non-2xx status; both reach the caller
        // as null, as does a body that is not a JSON object (caught below).
        if (response == null) {
            return null;
        }
        try {
            return new JSONObject(response.getBody());
        } catch (Exception e) {
            Logger.error("bad ad response: " + e);
            return null;
        }
    }

    private static String enc(String s) {
        // Form encoding in UTF-8: a space becomes +, so "a b" is sent as a+b.
        return s == null ? "" : URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /**
     * Where a click touched the ad view (-999 while unknown) and the view's size; fills the
     * __DOWN_X__, __DOWN_Y__, __UP_X__, __UP_Y__, __WIDTH__, __HEIGHT__ and __CLICK_ID__ macros of a click URL.
     */
    public static class ClickInfo {
        /**
         * -999 marks a coordinate not yet set; width and height stay 0 until their setters run.
         */
        private float downX = -999, downY = -999, upX = -999, upY = -999;
        private int width, height;
        public String clickId = "";

        public void setDownX(float x) {
            downX = x;
        }

        public void setDownY(float y) {
            downY = y;
        }

        public void setUpX(float x) {
            upX = x;
        }

        public void setUpY(float y) {
            upY = y;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        /**
         * Each macro is replaced wherever it occurs; a URL without macros comes back unchanged,
         * and null or empty is returned as is. Coordinates round half up, e.g. 12.5 becomes 13 and
         * -999 stays -999; the click id is URL-encoded.
         */
        public String replaceMacros(String url) {
            if (StringUtils.isEmpty(url)) {
                return url;
            }
            return url.replace("__DOWN_X__", String.valueOf(Math.round(downX)))
                    .replace("__DOWN_Y__", String.valueOf(Math.round(downY)))
                    .replace("__UP_X__", String.valueOf(Math.round(upX)))
                    .replace("__UP_Y__", String.valueOf(Math.round(upY)))
                    .replace("__WIDTH__", String.valueOf(width))
                    .replace("__HEIGHT__", String.valueOf(height))
                    .replace("__CLICK_ID__", enc(clickId));
        }
    }
}
