/*
 * Collects the SDK bidding sources of an ad place, lets each network's bidding handler prepare its
 * source, then sends one server bid request and turns the response into an AdSource for the
 * caller. BiddingHandle handlers prepare inline, while GLXHBiddingHandle handlers finish through a
 * callback and receive a placeId in place of the tagid for the duration of the call. A shared
 * counter delays the request until the loop and every such callback have finished.
 * BiddingLoadEvent receives onStart before the request and then onSucc or onFailed.
 */
package com.yd.saas.base.bidding;

import android.content.Context;
import android.text.TextUtils;

import com.yd.saas.base.adapter.MixNativeHandler;
import com.yd.saas.base.base.AdapterAPI;
import com.yd.saas.base.rest.ConfigHelper;
import com.yd.saas.base.type.AdType;
import com.yd.saas.base.widget.JsonUtil;
import com.yd.saas.common.listener.SdkBidListener;
import com.yd.saas.common.saas.bean.AdPlace;
import com.yd.saas.common.saas.bean.AdSource;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.config.utils.LogcatUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class BiddingRequest {
    private final Context mContext;
    private final String key;
    private final BiddingLoadEvent mBiddingLoadEvent;


    public BiddingRequest(String key, Context context, BiddingLoadEvent biddingLoadEvent) {
        this.key = key;
        this.mContext = context;
        this.mBiddingLoadEvent = biddingLoadEvent;
    }

    public void reqSdkBidAd(AdType adType, AdPlace adPlace) {
        // Counts the loop itself plus each GLXH callback still pending; the last to finish sends the request.
        AtomicInteger pendingGlxh = new AtomicInteger(1);
        // 初始化需要对比的bidding widgets所有对象
        Map<Integer, Object> biddingAdvId = new HashMap<>();
        for (AdSource adSource : adPlace.bid_ad_sources) {
            // Every bid source is flagged, including those skipped below for lacking a handler,
            // and all of them remain in bid_ad_sources for the request.
            adSource.isSDKBidAd = true;
            int adv_id = adSource.adv_id;
            Bidding bidding = BiddingManager.getInstance()
                    .loadBiddingHandle(adType, adv_id);
            if (bidding == null) {
                continue;
            }
            if (bidding instanceof BiddingHandle) {
                try {
                    ((BiddingHandle) bidding).handleBiddingSource(mContext, adSource);
                    // Only handlers that are also AdapterAPI or MixNativeHandler are kept for the
                    // caller, keyed by adv_id, so a later source with the same adv_id overwrites
                    // an earlier one. If preparation throws, the source is not recorded and the
                    // loop continues.
                    if (bidding instanceof AdapterAPI || bidding instanceof MixNativeHandler) {
                        biddingAdvId.put(adSource.adv_id, bidding);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (bidding instanceof GLXHBiddingHandle) {
                // Incremented before the async call starts, so a callback that finishes
                // immediately cannot bring the count to 0 while the loop is still running.
                pendingGlxh.incrementAndGet();
                String tagid = adSource.tagid;
                String customParameJson = adSource.customParameJson;
                // A placeId in the custom parameters replaces the tagid only for the handler. For
                // example, tagid "a" with placeId "b" shows the handler "b", and the callback
                // restores "a".
                if (customParameJson != null) {
                    Map<?, ?> customParameters = JsonUtil.jsonObjectToMap(customParameJson);
                    String placeId = (String) customParameters.get("placeId");
                    if (!TextUtils.isEmpty(placeId)) {
                        adSource.tagid = placeId;
                    }
                }
                ((GLXHBiddingHandle) bidding).handleBiddingSource(mContext, adSource, source -> {
                    adSource.tagid = tagid;
                    // A callback that finishes before the loop ends only lowers the count. The
                    // request is then sent by whichever finishes last.
                    if (pendingGlxh.decrementAndGet() == 0) {
                        requestSDKBid(adPlace, biddingAdvId);
                    }
                });
            }
        }
        // Releases the loop's own count. With no GLXH sources the count goes from 1 to 0 here and
        // the request is sent right away.
        if (pendingGlxh.decrementAndGet() == 0) {
            requestSDKBid(adPlace, biddingAdvId);
        }
    }

    public void requestSDKBid(AdPlace adPlace, Map<Integer, Object> biddingAdvId) {
        mBiddingLoadEvent.onStart();
        // All bid sources are sent together with the place's req_id and api_timeout.
        ConfigHelper.getInstance().reqSDKBid(adPlace.bid_ad_sources, key, adPlace.req_id, adPlace.api_timeout, new SdkBidListener() {
            @Override
            public void onFailed(String errorMsg) {
                LogcatUtil.d("YdSDK-Manager", "reqSDKBid onFailed:" + errorMsg);
                mBiddingLoadEvent.onFailed(YdError.create("sdk bidding error:" + errorMsg));
            }

            @Override
            public void onSuccess(JSONObject data) {
                String token = data.optString("token");
                // A missing token counts as failure whatever else the response holds; nbr is only
                // logged.
                if (TextUtils.isEmpty(token)) {
                    LogcatUtil.d("YdSDK-Manager", "reqSDKBid onFailed:token is null");
                    if (!TextUtils.isEmpty(data.optString("nbr"))) {
                        LogcatUtil.d("YdSDK-Manager", "reqSDKBid onFailed:" + data.optString("nbr"));
                    }
                    mBiddingLoadEvent.onFailed(YdError.create("sdk bidding token is null"));
                    return;
                }
                AdSource sdkBidAd = new AdSource();
                sdkBidAd.isSDKBidAd = true;
                sdkBidAd.adv_id = data.optInt("adv_id");
                sdkBidAd.mAdv_id = data.optInt("adv_id");
                sdkBidAd.app_id = data.optString("app_id");
                sdkBidAd.app_key = data.optString("app_key");
                sdkBidAd.slot_id = data.optString("slot_id");
                sdkBidAd.req_id = data.optString("id");
                sdkBidAd.place_id = adPlace.place_id;
                // The winning price fills both bidfloor and price, as adv_id and tagid also fill
                // both of their fields.
                sdkBidAd.bidfloor = data.optInt("price");
                sdkBidAd.price = data.optInt("price");
                sdkBidAd.tagid = data.optString("tagid");
                sdkBidAd.mTagid = data.optString("tagid");
                sdkBidAd.token = token;
                sdkBidAd.group_id = adPlace.group_id;
                sdkBidAd.test_id = adPlace.test_id;
                sdkBidAd.track_id = adPlace.track_id;
                sdkBidAd.nurl = data.optString("nurl");
                sdkBidAd.lurl = data.optString("lurl");
                // The winner's config is copied into the first configured source that equalsAD
                // matches; if none matches, the sources stay unchanged.
                for (AdSource adSource : adPlace.bid_ad_sources) {
                    if (sdkBidAd.equalsAD(adSource)) {
                        adSource.copyAdConfig(sdkBidAd);
                        break;
                    }
                }
                // Null when no reusable handler was recorded for the winner's adv_id.
                Object bidding = biddingAdvId.get(sdkBidAd.adv_id);
                mBiddingLoadEvent.onSucc(sdkBidAd, bidding);
            }
        });
    }

    /**
     * For each request, onStart comes first, followed by one of onSucc or onFailed.
     */
    public interface BiddingLoadEvent {

        void onSucc(AdSource adSource, Object object);

        void onStart();

        void onFailed(YdError ydError);
    }
}
