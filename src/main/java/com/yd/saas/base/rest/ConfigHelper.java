/*
 * Builds the SDK's requests to the config host and turns the replies into SDK objects. Each
 * request starts from baseParams (SDK version, app and device info) and adds its own fields. The
 * whole JSON is then encrypted, either into a query parameter or, for the bid, into a POST body.
 * Every reply goes through dataOf, which hands on the "data" object or reports why there is none.
 * requestConfig builds the AdPlace with handleData and sources, files the traffic report through
 * ReportHelper, and only then calls the listener. All three requests answer asynchronously through
 * AdHttpUtils callbacks.
 */
package com.yd.saas.base.rest;

import android.text.TextUtils;

import com.yd.saas.base.BuildConfig;
import com.yd.saas.common.listener.ApiSaaSListener;
import com.yd.saas.common.listener.SdkBidListener;
import com.yd.saas.common.rest.AdHttpUtils;
import com.yd.saas.common.saas.bean.AdPlace;
import com.yd.saas.common.saas.bean.AdSource;
import com.yd.saas.config.http.HttpCallbackStringListener;
import com.yd.saas.config.http.NetDataUtils;
import com.yd.saas.config.utils.AesUtils;
import com.yd.saas.config.utils.DeviceUtil;
import com.yd.saas.config.utils.LogcatUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Talks to the config server: a place's config (its sources and timings), the SDK bid and the
 * reward check. Requests carry AES(JSON) as "e"; replies are JSON {code, msg, data}, code 0 = ok.
 */
public class ConfigHelper {
    private static final String TAG = "YdSDK-Config";
    /**
     * ConfigHelper has no fields besides these constants, so the shared instance holds no
     * per-request state; each call keeps its inputs inside its own callback.
     */
    private static final ConfigHelper INSTANCE = new ConfigHelper();

    public static ConfigHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Returns a new object on every call, so a caller can add its own fields (id, key, ...)
     * without affecting other requests. put declares JSONException, so every caller must catch it.
     */
    private static JSONObject baseParams() throws JSONException {
        JSONObject params = new JSONObject();
        params.put("version", BuildConfig.SDK_VERSION_VALUE);
        params.put("app", DeviceUtil.getAppInfo());
        params.put("device", DeviceUtil.getDeviceInfo());
        return params;
    }

    /**
     * A null value is sent as an empty parameter rather than the text "null"; for example "a b"
     * becomes "a+b".
     */
    private static String enc(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /** Reads {code, msg, data}; gives data, or null after telling onFailed why. */
    private static JSONObject dataOf(String result, com.yd.saas.common.util.feature.Consumer<String> onFailed) {
        try {
            JSONObject reply = NetDataUtils.parseResponseNew(result);
            // A missing code defaults to -1, so a reply without one counts as a failure and is
            // reported as "code -1: " plus the message.
            int code = reply.optInt("code", -1);
            if (code != 0) {
                onFailed.accept("code " + code + ": " + reply.optString("msg"));
                return null;
            }
            JSONObject data = reply.optJSONObject("data");
            // onFailed has already been told here, so callers only test the result for null and
            // must not report the failure again.
            if (data == null) onFailed.accept("reply has no data");
            return data;
        } catch (Exception e) {
            // Any exception while the reply is parsed becomes a "bad reply" message instead of
            // reaching the HTTP callback.
            onFailed.accept("bad reply: " + e.getMessage());
            return null;
        }
    }

    /**
     * Fetches the config of the place named by key. The time it took, from startNanos, is sent
     * with the traffic_request report.
     */
    public void requestConfig(String key, ApiSaaSListener listener, long startNanos) {
        String url;
        try {
            // Only the key is URL-encoded. The device and app parameters go in encrypted form as
            // e.
            url = BuildConfig.HOST_CONFIG + "saas/config?key=" + enc(key) + "&e=" + AesUtils.encrypt(baseParams().toString());
        } catch (JSONException e) {
            // This failure is reported synchronously, before any network call is made.
            listener.onFailed(e.getMessage());
            return;
        }
        AdHttpUtils.getInstance().doGet(url, new HttpCallbackStringListener() {
            @Override
            public void onSuccess(String result) {
                JSONObject data = dataOf(result, listener::onFailed);
                if (data == null) return;
                // The place id comes from data, falling back to key. handleData applies the same
                // fallback again if the id is empty.
                AdPlace adPlace = handleData(data, key, data.optString("place_id", key));
                if (adPlace == null) {
                    listener.onFailed("config could not be read");
                    return;
                }
                // A separate AdSource that carries only the ids and the elapsed time serves as the
                // traffic_request report, so the AdPlace itself is not modified.
                AdSource traffic = new AdSource();
                traffic.req_id = adPlace.req_id;
                traffic.place_id = adPlace.place_id;
                traffic.group_id = adPlace.group_id;
                traffic.test_id = adPlace.test_id;
                traffic.track_id = adPlace.track_id;
                // Nanoseconds divided by 1,000,000 give milliseconds; for example 250,000,000 ns
                // becomes 250 ms. startNanos must therefore come from System.nanoTime.
                traffic.cost_time = (System.nanoTime() - startNanos) / 1000000;
                // The report is filed before onSuccess, so it is sent even if the listener throws.
                ReportHelper.getInstance().reportRequestAd(traffic);
                listener.onSuccess(adPlace);
            }

            @Override
            public void onError(Exception e) {
                listener.onFailed("config request failed: " + e.getMessage());
            }

            @Override
            public void onJump(String url) {
                // A redirect is not followed; it ends the request as a failure.
                listener.onFailed("config request redirected");
            }
        });
    }

    /**
     * Turns a place's config into an AdPlace; every source gets the place's ids. Null when the
     * JSON is not a place.
     */
    public AdPlace handleData(JSONObject data, String key, String placeId) {
        if (data == null) return null;
        try {
            AdPlace place = new AdPlace();
            // An empty placeId falls back to data's place_id, then to key.
            place.place_id = TextUtils.isEmpty(placeId) ? data.optString("place_id", key) : placeId;
            place.group_id = data.optString("group_id");
            // A missing req_id gets a random UUID. The place and every source built from it below
            // share that one id.
            place.req_id = data.optString("req_id", UUID.randomUUID().toString());
            place.test_id = data.optString("test_id");
            place.track_id = data.optString("track_id");
            // Clamped to at least 1: a configured 0 or -3 becomes 1, and a missing value keeps
            // AdPlace's default, then is clamped as well.
            place.request_num = Math.max(1, data.optInt("request_num", place.request_num));
            // For timeout and the timing fields after it, a missing key keeps AdPlace's default.
            // From cache_time on, a missing key gives 0 or false instead.
            place.timeout = data.optInt("timeout", place.timeout);
            place.all_time = data.optInt("all_time", place.all_time);
            place.api_timeout = data.optInt("api_timeout", place.api_timeout);
            place.client_timeout = data.optInt("client_timeout", place.client_timeout);
            place.requestInterval = data.optInt("request_interval", place.requestInterval);
            place.cache_time = data.optInt("cache_time");
            place.isOpenCache = data.optBoolean("is_open_cache");
            place.enhanceTarget = data.optInt("enhance_target");
            place.floatingRatio = data.optDouble("floating_ratio", place.floatingRatio);
            place.cacheValidTime = data.optLong("cache_valid_time");
            place.has_api_bid = data.optBoolean("has_api_bid");
            place.server_verify = data.optBoolean("server_verify");
            place.isOpenQuickModel = data.optBoolean("quick_model");
            // advCacheabledList is replaced only when the array is present. Entries that are not
            // numbers become 0 through optInt.
            JSONArray cacheable = data.optJSONArray("adv_cacheabled_list");
            if (cacheable != null) {
                place.advCacheabledList = new ArrayList<>();
                for (int i = 0; i < cacheable.length(); i++) place.advCacheabledList.add(cacheable.optInt(i));
            }
            // The sources are built after every id above is set, because sources copies those ids
            // into each AdSource.
            place.ad_sources = sources(data.optJSONArray("ad_sources"), place);
            place.bid_ad_sources = sources(data.optJSONArray("bid_ad_sources"), place);
            place.c2s_bid_ad_sources = sources(data.optJSONArray("c2s_bid_ad_sources"), place);
            place.bottom_ad_sources = sources(data.optJSONArray("bottom_ad_sources"), place);
            return place;
        } catch (Exception e) {
            // Any exception yields null, which requestConfig reports as "config could not be
            // read".
            LogcatUtil.e(TAG, "handleData: " + e);
            return null;
        }
    }

    /**
     * A missing array gives an empty list, never null, so all four source lists of a parsed
     * AdPlace are non-null.
     */
    private static List<AdSource> sources(JSONArray array, AdPlace place) {
        List<AdSource> list = new ArrayList<>();
        if (array == null) return list;
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            // Entries that are not objects are skipped, and sequence defaults to the array index.
            // For example, [obj, 5, obj] yields two sources with sequences 0 and 2.
            if (json == null) continue;
            AdSource source = new AdSource();
            // adv_id and mAdv_id (and likewise tagid and mTagid) are given the same value, so both
            // start equal.
            source.adv_id = source.mAdv_id = json.optInt("adv_id");
            source.app_id = json.optString("app_id");
            source.app_key = json.optString("app_key");
            source.slot_id = json.optString("slot_id");
            source.tagid = source.mTagid = json.optString("tagid");
            source.bidfloor = json.optInt("bidfloor");
            source.sequence = json.optInt("sequence", i);
            source.adSizeW = json.optInt("width");
            source.adSizeH = json.optInt("height");
            source.customClassName = json.optString("class_name");
            Object custom = json.opt("custom_params");
            // custom_params is kept as text whether it is an object or a string. A missing value
            // gives "".
            source.customParameJson = custom == null ? "" : custom.toString();
            source.count_down = json.optInt("count_down", source.count_down);
            source.button_size = json.optInt("button_size", source.button_size);
            source.sensitivity = json.optDouble("sensitivity", source.sensitivity);
            source.skip = json.optString("skip", source.skip);
            source.is_download = json.optString("is_download", source.is_download);
            source.setCloseButtonShow(json.optString("close_button_type", "A"));
            source.advName = json.optString("adv_name", source.advName);
            source.sdk_info = json.optString("sdk_info");
            source.buyer_id = json.optString("buyer_id");
            source.opensdk_ver = json.optString("opensdk_ver");
            // parseJson runs after the fields above, so anything it sets for them wins. The place
            // ids copied next always come from place.
            source.parseJson(json);
            source.place_id = place.place_id;
            source.group_id = place.group_id;
            source.req_id = place.req_id;
            source.test_id = place.test_id;
            source.track_id = place.track_id;
            list.add(source);
        }
        return list;
    }

    /**
     * Asks the server which bidder wins; the reply's data names it (adv_id, tagid, price, token).
     * The wait is bounded by the loader's bid timeout.
     */
    public void reqSDKBid(List<AdSource> sources, String key, String reqId, int timeout, SdkBidListener listener) {
        String body;
        try {
            JSONObject params = baseParams();
            params.put("id", reqId);
            params.put("key", key);
            params.put("timeout", timeout);
            JSONArray bidders = new JSONArray();
            // sources must not be null. Each bidder carries its ids, floor, token and buyer data.
            for (AdSource source : sources) {
                JSONObject bidder = new JSONObject();
                bidder.put("adv_id", source.adv_id);
                bidder.put("tagid", source.tagid);
                bidder.put("app_id", source.app_id);
                bidder.put("bidfloor", source.bidfloor);
                // JSONObject.put with a null value removes the key, so a source without a token
                // sends no token field.
                bidder.put("token", source.token);
                bidder.put("sdk_info", source.sdk_info);
                bidder.put("buyer_id", source.buyer_id);
                bidders.put(bidder);
            }
            params.put("bidders", bidders);
            // The whole request, bidders included, is encrypted and sent as the POST body rather
            // than as a query parameter.
            body = AesUtils.encrypt(params.toString());
        } catch (JSONException e) {
            listener.onFailed(e.getMessage());
            return;
        }
        AdHttpUtils.getInstance().doPost(BuildConfig.HOST_CONFIG + "saas/sdk_bid", body, new HttpCallbackStringListener() {
            @Override
            public void onSuccess(String result) {
                JSONObject data = dataOf(result, listener::onFailed);
                // onSuccess is called only with non-null data; otherwise dataOf has already called
                // onFailed.
                if (data != null) listener.onSuccess(data);
            }

            @Override
            public void onError(Exception e) {
                listener.onFailed(e.getMessage());
            }

            @Override
            public void onJump(String url) {
                listener.onFailed("sdk bid redirected");
            }
        });
    }

    /** Asks the server to check a reward; done runs when it is confirmed. */
    public void reqVideoVerify(String userId, String customData, String appId, String key, String reqId, String ecpm, Runnable done) {
        String url;
        try {
            JSONObject params = baseParams();
            params.put("user_id", userId);
            params.put("custom_data", customData);
            params.put("app_id", appId);
            params.put("key", key);
            params.put("id", reqId);
            params.put("ecpm", ecpm);
            url = BuildConfig.HOST_CONFIG + "saas/video_verify?e=" + AesUtils.encrypt(params.toString());
        } catch (JSONException e) {
            // Failures here are only logged; done does not run and nobody else is told.
            LogcatUtil.e(TAG, "reqVideoVerify: " + e);
            return;
        }
        AdHttpUtils.getInstance().doGet(url, new HttpCallbackStringListener() {
            @Override
            public void onSuccess(String result) {
                // done runs only when the code is 0 and data is present. Every other outcome is
                // only logged.
                if (dataOf(result, msg -> LogcatUtil.e(TAG, "video verify: " + msg)) != null) done.run();
            }

            @Override
            public void onError(Exception e) {
                LogcatUtil.e(TAG, "video verify: " + e);
            }

            // A redirect is ignored: nothing is logged and done does not run.
            @Override
            public void onJump(String url) {
            }
        });
    }
}
