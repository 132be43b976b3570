/*
 * Runs one ad-placement request. The ordered `ad_sources` are split into tiers of `request_num`
 * sources, and each tier is requested through the `AdapterGenerator`. Alongside the tiers run
 * client-side bid sources, an optional API bid source and bottom (fallback) sources. Results
 * arrive through the public setters and the per-tier controllers in `adStatus`, while a
 * main-looper `Handler` fires per-tier, request-interval, bidding, bottom and overall timeouts.
 * `selectAdShow` waits until the waterfall and every active bidding channel have settled, then
 * picks the highest `bidfloor` (ties go to the lowest sequence) or a higher client bid.
 * `callBackLoadAd` shows that ad, adjusts the second price, tells bidders whether they won and may
 * cache another filled ad. `requestSdkAd` or `preloadSdkAd` must start each request, and
 * `isCallback` keeps the outcome to a single delivery.
 */
package com.yd.saas.base.manager.loader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yd.saas.base.base.AdapterAPI;
import com.yd.saas.base.bidding.BiddingResult;
import com.yd.saas.base.interfaces.PreloadDoneCallback;
import com.yd.saas.base.manager.WaterfallHierarchyController;
import com.yd.saas.base.manager.api.AdapterGenerator;
import com.yd.saas.base.rest.ReportHelper;
import com.yd.saas.base.widget.ErrorInfo;
import com.yd.saas.common.saas.bean.AdPlace;
import com.yd.saas.common.saas.bean.AdSource;
import com.yd.saas.common.util.feature.Optional;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.config.utils.DeviceUtil;
import com.yd.saas.config.utils.LogcatUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Most fields are public so code outside this class can read and set them. Methods that touch the
 * result maps are synchronized, because the handler's messages and the result setters can
 * interleave.
 */
public class AdViewManager {

    /**
     * `selectAdShow` returns at once until this is true. It becomes true through tier polling,
     * `waterfallFlowDone`, quick-mode completion, the overall timeout or `selectBottomAdapter`,
     * and also when the place has no waterfall sources.
     */
    public boolean isWaterfallDone = false;
    /**
     * Current tier number, reset to 0 by `init`. In normal mode the first tier is 0 and later
     * tiers are 1, 2 and so on. In quick mode each source gets its own number starting at 1. The
     * value is the `adStatus` key and the `arg1` of timer messages.
     */
    public int nowNum = 0;
    /**
     * Candidates that `selectAdShow` ranks. `cyclicQueryController` copies a finished tier's fills
     * into it, and it is cleared after a selection that reaches its end.
     */
    public Map<AdSource, AdapterAPI> successAds = new ConcurrentHashMap<>();//每一层的成功广告放在这里
    /**
     * Scratch pool that `setCacheAd` builds from every fill, used to choose one ad to push into
     * the cache.
     */
    public Map<AdSource, AdapterAPI> allSuccessAds = new ConcurrentHashMap<>();
    /**
     * Fills from bottom sources; only `showBottomAd` ranks these.
     */
    public Map<AdSource, AdapterAPI> bottomSuccessAds = new ConcurrentHashMap<>();
    /**
     * Client-bid fills. `c2sBidResult` ranks them by `price`, and `callBackLoadAd` sends each one
     * a win or loss result.
     */
    public Map<AdSource, AdapterAPI> c2sSuccessAds = new ConcurrentHashMap<>();
    /**
     * Client-bid sources that did not fill; each one that is a `BiddingResult` still receives a
     * loss notice in `callBackLoadAd`.
     */
    public Map<AdSource, AdapterAPI> c2sFailAds = new ConcurrentHashMap<>();
    /**
     * One controller per tier, keyed by tier number. `REQ_NEXT` and `REQ_TIME_OUT` look it up by
     * the message's `arg1`.
     */
    public Map<Integer, WaterfallHierarchyController> adStatus = new ConcurrentHashMap<>();//每一层广告的状态
    /**
     * Client-bid sources sharing the top price found by `c2sBidResult`; `selectAdShow` uses
     * element 0 whenever a client bid wins.
     */
    public List<AdSource> c2sResultAds = new ArrayList<>();
    public int bottomFinishNum; //加载成功的底部广告
    public int bottomFailNum; //加载失败的底部广告
    public int c2sBidFailNum;
    public int c2sBidFinishNum;
    /**
     * Working placement. `getRation` and `getQuickRation` assign the place they are given and
     * remove the sources they hand out, so its `ad_sources` list shrinks as tiers are issued.
     */
    public AdPlace adSaasPlace;
    /**
     * Adapter chosen for display; `getValidAdapter` returns it, and it is null before any
     * selection or after `destroy`.
     */
    public AdapterAPI adViewAdapter;
    /**
     * Copied into the synthetic API-bid source's `tagid` by `reqAPIBid`.
     */
    public String key;
    /**
     * Placement passed to `requestSdkAd`, read for reporting, cache settings and the floating
     * ratio. `callBackLoadAd` reads it without a null check, so a request must have set it before
     * any ad is selected.
     */
    protected AdPlace originalAdPlace;
    /**
     * Number of tiers, that is `ad_sources` size divided by `request_num`, rounded up; computed in
     * `requestSdkAd`.
     */
    public int sumHierarchyNum;
    public boolean isC2SAdDone = false;             //竞价广告是否结束
    public boolean has_c2s_bid = false;          // 是否有c2s_bid竞价类型的广告
    public boolean isBottomAdDone;
    public boolean isShowBottomAd;
    public boolean isBottomAdCallback;
    /**
     * Each `has_*` flag pairs with a `*Retrun` flag: `selectAdShow` waits while a channel is
     * present and has not returned. Timeouts and `selectBottomAdapter` set the return flags to
     * stop the wait.
     */
    public boolean has_api_bid = false;
    public boolean apiBidRetrun = false;
    public boolean sdkBidRetrun = false;
    public boolean has_sdk_bid = false;
    /**
     * True for a bidding place that, at that moment, had neither an API bid nor a client bid. An
     * SDK-bid failure then shows bottom ads and may report the failure.
     */
    public boolean isOnlySdkBid = false;
    public boolean has_bottom_ad = false;
    /**
     * Quick-mode tiers whose timeout has already advanced the queue, so each tier's timeout calls
     * `nextRequestSdkAd` at most once.
     */
    public Map<Integer, Integer> quickModleResultKey = new ConcurrentHashMap<>();
    /**
     * Makes the quick-mode end branch (bottom request plus the `REQ_QUICK_DONE` timer) run only
     * once.
     */
    public boolean isQuickModleDone;
    /**
     * Public codes so outside code can post or cancel these timeouts through `sendMessageDelayed`
     * and `removeMessages`; the handler treats them as the SDK-bid and API-bid deadlines.
     */
    public static final int REQ_S2S_BID_TIME_OUT = 6;
    public static final int REQ_A2S_BID_TIME_OUT = 7;
    public boolean isCallback = false;              //是否已经执行过广告回调
    /**
     * Errors gathered through `setErrInfo` and sent with `reportFillFail` at the end of selection
     * or on no-fill.
     */
    private final List<ErrorInfo> errInfos = new ArrayList<>();
    /**
     * Set by `getRation` when the remaining sources fit in one tier; bottom sources are then
     * requested together with that tier.
     */
    private boolean isLastHierarchy = false;
    /**
     * Private handler codes. For `REQ_TIME_OUT` and `REQ_NEXT` the message's `arg1` carries the
     * tier number.
     */
    private static final int REQ_TIME_OUT = 0;
    private static final int REQ_C2S_BID_TIME_OUT = 3;
    private static final int REQ_ALL_TIME_OUT = 1;
    private static final int REQ_QUICK_DONE = 4;
    private static final int REQ_NEXT = 5;   // 层级请求间隔时间
    private static final int REQ_BOTTOM_TIME_OUT = 2;
    /**
     * Ensures only the first source of the first issued tier is flagged `isTop`.
     */
    private boolean isSetTop = false;
    /**
     * True once cache mode 1 has shown a cached ad. Later selection then neither shows an ad nor
     * reports a failure, and `callBackLoadAd` only caches the best fill.
     */
    private boolean isCacheMode = false;
    /**
     * Running second price sent to bidders. `c2sBidResult` and `selectAdShow` raise it from losing
     * prices, and `callBackLoadAd` moves it toward, and caps it at, the winning price.
     */
    private int c2sSecondPrice = 0;
    /**
     * Tier at which `nextRequestSdkAd` stopped issuing tiers because a fill already met the floor;
     * -1 means the waterfall was not stopped this way.
     */
    private int waterfallFlowStop = -1;
    public boolean isPreloadMode = false;
    private boolean isSelectBottomAdapter = false;
    /**
     * Smallest `bidfloor` among the sources handed out so far. Once every bid channel has settled,
     * a fill at or above it stops further tiers.
     */
    private int currentPriceFloor;
    private PreloadDoneCallback preloadDoneCallback;

    /**
     * Performs the actual requests, cache push and pop, fill reporting and the failure callback.
     */
    private final AdapterGenerator mAdapterGenerator;

    public AdViewManager(AdapterGenerator adapterGenerator) {
        this.mAdapterGenerator = adapterGenerator;
    }

    /**
     * Issues the next tier when `REQ_NEXT` or a quick-mode tier timeout fires. It first checks
     * whether a settled fill already reaches the current floor, in which case it stops and polls
     * the tiers already sent.
     */
    public synchronized void nextRequestSdkAd() {
        LogcatUtil.d("YdSDK-Manager", "nextRequestSdkAd，下一层开始请求");
        boolean canShow = false;
        // Each readiness flag is true when its channel is absent or has already returned.
        boolean sdkBidIsReady = (!has_sdk_bid || (has_sdk_bid && sdkBidRetrun));
        boolean apiBidIsReady = (!has_api_bid || (has_api_bid && apiBidRetrun));
        boolean s2sBidIsReady = (!has_c2s_bid || (has_c2s_bid && isC2SAdDone));
        // A fill can only stop the waterfall once a positive floor exists and all three bid
        // channels are settled. Example: floor 300 and a client-bid fill priced 350 set `canShow`.
        if (currentPriceFloor > 0 && s2sBidIsReady && apiBidIsReady && sdkBidIsReady) {
            if (c2sSuccessAds.size() > 0) {
                for (AdSource info : c2sSuccessAds.keySet()) {
                    if (info.price >= currentPriceFloor) {
                        canShow = true;
                        break;
                    }
                }
            }
            if (successAds.size() > 0) {
                for (AdSource info : successAds.keySet()) {
                    if (info.price >= currentPriceFloor) {
                        canShow = true;
                        break;
                    }
                }
            }
        }
        if (canShow) {
            LogcatUtil.d("YdSDK-Manager", "有高价格广告填充,瀑布流停止请求");
            // Recording the stop tier lets `cyclicQueryController` finish selection when it
            // reaches this tier even if that tier itself has no fill.
            waterfallFlowStop = nowNum;
            cyclicQueryController(waterfallFlowStop);
            return;
        }
        // Quick mode sends one source per tier, each with its own timeout; that timeout, not
        // `REQ_NEXT`, advances to the next source. Once a result has been delivered, nothing more
        // is requested.
        if (adSaasPlace != null && adSaasPlace.isOpenQuickModel) {
            if (isCallback) {
                return;
            }
            List<AdSource> lists = getQuickRation(adSaasPlace);
            if (lists != null && lists.size() > 0) {
                for (AdSource list : lists) {
                    // Pre-increment gives each source a fresh tier number that matches its timeout
                    // message's `arg1`.
                    list.adHierarchy = ++nowNum;
                    mAdapterGenerator.requestAd(list);
                    Message message = new Message();
                    message.what = REQ_TIME_OUT;
                    message.arg1 = nowNum;
                    if (null != timeHandle) {
                        timeHandle.sendMessageDelayed(message, adSaasPlace.timeout);
                    }
                }
            } else {
                // The queue is empty, so bottom sources are requested and `REQ_QUICK_DONE` is
                // armed. When it fires it selects among fills or falls to `waterfallFlowDone`.
                if (!isQuickModleDone) {
                    isQuickModleDone = true;
                    if (adSaasPlace != null && adSaasPlace.bottom_ad_sources != null && adSaasPlace.bottom_ad_sources.size() > 0) {
                        has_bottom_ad = true;
                        requestBottomAd(adSaasPlace.bottom_ad_sources);
                    }
                    Message message = new Message();
                    message.what = REQ_QUICK_DONE;
                    if (null != timeHandle) {
                        timeHandle.sendMessageDelayed(message, adSaasPlace.timeout);
                    }
                }
            }
            return;
        }
        // Incremented before `getRation`, so tiers after the first (tier 0) are numbered 1, 2 and
        // so on, keeping `adStatus` keys consecutive.
        nowNum++;
        List<AdSource> lists = getRation(adSaasPlace);
        // An empty list, meaning every source has been handed out, adds no tier and arms no timer.
        if (lists != null && lists.size() > 0) {
            // The controller is keyed by tier and given the tier's source count as `adNum`; the
            // handler and `cyclicQueryController` read its done and has-ad state.
            WaterfallHierarchyController controller = new WaterfallHierarchyController();
            controller.hierarchy = nowNum;
            controller.adNum = lists.size();
            adStatus.put(nowNum, controller);

            for (AdSource list : lists) {
                list.adHierarchy = nowNum;
                mAdapterGenerator.requestAd(list);
            }
            // Bottom sources start only alongside the final tier, so they overlap with the last
            // waterfall requests.
            if (isLastHierarchy && adSaasPlace != null && adSaasPlace.bottom_ad_sources != null
                    && adSaasPlace.bottom_ad_sources.size() > 0) {
                has_bottom_ad = true;
                requestBottomAd(adSaasPlace.bottom_ad_sources);
            }
            // Two timers per tier: `REQ_TIME_OUT` after `timeout` marks the tier timed out, and
            // `REQ_NEXT` after `requestInterval` may start the next tier before this one finishes.
            // After `destroy` the handler is null and no timers are armed.
            if (null != timeHandle) {
                Message message = new Message();
                message.what = REQ_TIME_OUT;
                message.arg1 = nowNum;
                timeHandle.sendMessageDelayed(message, adSaasPlace.timeout);
                Message message_new = new Message();
                message_new.arg1 = nowNum;
                message_new.what = REQ_NEXT;
                timeHandle.sendMessageDelayed(message_new, adSaasPlace.requestInterval);
            }
        }
    }

    public void onSDKBidFailed(YdError errorCode) {
        LogcatUtil.d("YdSDK-Manager", "reqSDKBid onFailed:" + errorCode);
        // With SDK bidding as the only channel, bottom results may now be shown as soon as they
        // are complete or their timer expires.
        if (isOnlySdkBid) {
            isShowBottomAd = true;
        }
        // has_sdk_bid is cleared so selectAdShow no longer waits for SDK bidding. A failure is
        // only reported here when SDK bidding was the only source, the waterfall had already
        // finished and selectAdShow has not settled the result.
        sdkBidRetrun = true;
        has_sdk_bid = false;
        selectAdShow();
        if (isWaterfallDone && isOnlySdkBid && !isCallback) {
            mAdapterGenerator.onLoadFailed(errorCode);
        }
    }

    public void onAdFailed(YdError errorCode) {
        // Forwards the error straight to the generator without changing any selection state.
        mAdapterGenerator.onLoadFailed(errorCode);
    }

    public void retrunBottomResult() {
        // Acts only when every bottom source has answered. Example: 3 bottom sources, 2 filled and
        // 1 failed, give a sum of 3. If bottom display was already requested it is settled now;
        // otherwise `isBottomAdDone` lets a later `disposeBottomAd` fail fast when nothing filled.
        if (adSaasPlace != null && has_bottom_ad && (bottomFailNum + bottomFinishNum == adSaasPlace.bottom_ad_sources.size())) {
            LogcatUtil.d("YdSDK-Manager", "兜底广告全部返回结果," + isShowBottomAd);
            isBottomAdDone = true;
            if (isShowBottomAd) {
                disposeBottomAd();
            }
        }
    }

    public void hasSdkBid() {
        // Must be called before selection for `selectAdShow` to wait on SDK bidding;
        // `onSDKBidFailed` clears the flag again.
        has_sdk_bid = true;
    }

    /**
     * Takes the head source from the place, lowers the floor with its `bidfloor` and removes it
     * from the list. The result is empty when the place is null or has no sources left.
     */
    public synchronized List<AdSource> getQuickRation(AdPlace adPlace) {
        List<AdSource> adSources = new ArrayList<>();
        if (adPlace == null) {
            return adSources;
        }
        if (adPlace.ad_sources != null && adPlace.ad_sources.size() != 0) {
            adSources.add(adPlace.ad_sources.get(0));
            setCurrentPriceFloor(adPlace.ad_sources.get(0).bidfloor);
            adPlace.ad_sources.remove(0);
            adSaasPlace = adPlace;
            return adSources;
        }
        return adSources;
    }

    /**
     * Hands out the next tier and removes it from `adPlace.ad_sources`. Example with 5 sources and
     * `request_num` 2: the first call takes 2 and leaves 3, the second takes 2 and leaves 1, the
     * third takes the last 1 and sets `isLastHierarchy`.
     */
    public synchronized List<AdSource> getRation(AdPlace adPlace) {
        List<AdSource> adSources = new ArrayList<>();
        if (adPlace == null) {
            return adSources;
        }
        // When the rest fits in one tier, all are taken and `sumNum` is the actual remaining count
        // rather than `request_num`.
        if (adPlace.ad_sources.size() <= adPlace.request_num) {
            isLastHierarchy = true;
            for (int i = 0; i < adPlace.ad_sources.size(); i++) {
                if (i == 0 && !isSetTop) {
                    adPlace.ad_sources.get(i).isTop = true;
                    isSetTop = true;
                }
                adPlace.ad_sources.get(i).sumNum = adPlace.ad_sources.size();
                setCurrentPriceFloor(adPlace.ad_sources.get(i).bidfloor);
                adSources.add(adPlace.ad_sources.get(i));
            }
            adPlace.ad_sources.clear();
            adSaasPlace = adPlace;
            return adSources;
        }
        // 每次取出n个广告,同时向广告列表中移除这n个广告源;
        for (int i = 0; i < adPlace.request_num; i++) {
            if (i == 0 && !isSetTop) {
                adPlace.ad_sources.get(i).isTop = true;
                isSetTop = true;
            }
            // Always reads index 0, because each iteration removes the head it just took.
            setCurrentPriceFloor(adPlace.ad_sources.get(0).bidfloor);
            adPlace.ad_sources.get(0).sumNum = adPlace.request_num;
            adSources.add(adPlace.ad_sources.get(0));
            adPlace.ad_sources.remove(0);
        }
        adSaasPlace = adPlace;
        // 广告源列表
        return adSources;
    }

    /**
     * Entry point for a request. It resets state, shows a cached ad in cache mode 1, sends the
     * first tier, client-bid, API-bid and bottom requests, and arms the global timers. With no
     * waterfall sources, only bidding and bottom channels can fill.
     */
    public void requestSdkAd(AdPlace adPlace) {
        // `init` runs before the null check, so even a rejected request clears the previous result
        // maps.
        init();
        if (adPlace == null) {
            mAdapterGenerator.onLoadFailed(new YdError("adPlace or context is null"));
            return;
        }
        this.originalAdPlace = adPlace;

        int listSize = adPlace.ad_sources.size();
        int num = adPlace.request_num;
        // `request_num` must be positive, since the modulo throws `ArithmeticException` on zero.
        // Example: 7 sources and `request_num` 3 give mod 1, 6/3 = 2 full tiers, plus 1 partial
        // tier, so 3 tiers.
        int mod = listSize % num;
        int countPage = (listSize - mod) / num;
        countPage = (mod != 0) ? countPage + 1 : countPage;
        //瀑布流层数
        sumHierarchyNum = countPage;
        //判断是否有缓存可用并取出最优缓存,采用缓存模式1
        if (!isPreloadMode && adPlace.isCachedFirst()) {
            AdapterAPI cacheAdapter = mAdapterGenerator.popCacheAdapter(adPlace.place_id, adPlace.cacheValidTime);
            // A valid cached adapter is shown at once, yet the request below still proceeds.
            // `isCacheMode` then stops a second show and lets the fresh fills only refill the
            // cache.
            if (null != cacheAdapter) {
                LogcatUtil.d("YdSDK-Cache", "开启缓存广告功能,且缓存有效,缓存模式:1");
                if (mAdapterGenerator.isFailedCallBack()){
                    LogcatUtil.d("YdSDK-Manager", "已经执行过失败回调,不进行填充");
                    return;
                }
                adViewAdapter = cacheAdapter;
                LogcatUtil.d("YdSDK-Manager", "填充回调执行:" + adViewAdapter.getAdSource().adv_id);
                mAdapterGenerator.reportFullAd(adViewAdapter.getAdSource());
                isCacheMode = true;
                adViewAdapter.showAd();
                LogcatUtil.d("YdSDK-Manager", "Ad cache show:" +
                        cacheAdapter.getAdSource());
                AdSource adSource = cacheAdapter.getAdSource();
                // A cached client-bid ad is told it won, using its stored ECPM and the second
                // price saved when it was cached.
                if (adSource.isC2SBidAd && cacheAdapter instanceof BiddingResult) {
                    LogcatUtil.d("YdSDK-Manager", "缓存模式1,竞价广告回传");
                    ((BiddingResult) cacheAdapter).biddingResult(true, adSource.getECPM(), adSource.c2sSecondPrice, adSource.adv_id);
                }
            }
        }
        if (adPlace.ad_sources.size() > 0) {
            List<AdSource> lists = getRation(adPlace);
            // The first tier is registered under the current `nowNum`, which is 0 after `init`. In
            // quick mode its sources are renumbered from 1 in the loop below.
            WaterfallHierarchyController controller = new WaterfallHierarchyController();
            controller.hierarchy = nowNum;
            controller.adNum = lists.size();
            adStatus.put(nowNum, controller);

            for (AdSource list : lists) {
                if (adPlace.isOpenQuickModel) {
                    // Quick mode gives each source of the first batch its own tier number and its
                    // own timeout instead of one shared tier timer.
                    nowNum++;
                }
                list.adHierarchy = nowNum;
                mAdapterGenerator.requestAd(list);
                if (adPlace.isOpenQuickModel) {
                    Message message = new Message();
                    message.what = REQ_TIME_OUT;
                    message.arg1 = nowNum;
                    if (null != timeHandle) {
                        timeHandle.sendMessageDelayed(message, adPlace.timeout);
                    }
                }
            }
            // `getRation` has just set `adSaasPlace` to this place, so this is true only when the
            // first tier is also the last.
            if (isLastHierarchy && adSaasPlace != null && adSaasPlace.bottom_ad_sources != null
                    && adSaasPlace.bottom_ad_sources.size() > 0) {
                has_bottom_ad = true;
                requestBottomAd(adPlace.bottom_ad_sources);
            }
            reqAPIBid(adPlace);
            if (adPlace.c2s_bid_ad_sources != null && adPlace.c2s_bid_ad_sources.size() > 0) {
                has_c2s_bid = true;
                for (AdSource source : adPlace.c2s_bid_ad_sources) {
                    source.isC2SBidAd = true;
                    source.c2sSumNum = adPlace.c2s_bid_ad_sources.size();
                    mAdapterGenerator.requestAd(source);
                }
            }
            // Normal mode arms the first tier's timeout and interval timers. Quick mode already
            // armed per-source timeouts. The client-bid deadline uses `client_timeout`, and
            // `all_time` bounds the whole request.
            if (null != timeHandle) {
                if (!adPlace.isOpenQuickModel) {
                    Message message = new Message();
                    message.what = REQ_TIME_OUT;
                    message.arg1 = nowNum;
                    timeHandle.sendMessageDelayed(message, adPlace.timeout);
                    Message message_new = new Message();
                    message_new.what = REQ_NEXT;
                    message_new.arg1 = nowNum;
                    timeHandle.sendMessageDelayed(message_new, adPlace.requestInterval);
                }
                if (has_c2s_bid) {
                    timeHandle.sendEmptyMessageDelayed(REQ_C2S_BID_TIME_OUT, adPlace.client_timeout);
                }
                timeHandle.sendEmptyMessageDelayed(REQ_ALL_TIME_OUT, adSaasPlace.all_time);
            }
            //判断是否有缓存可用并取出最优缓存
            if (adPlace.isCachedECPMFirst()) {
                AdapterAPI cacheAdapter = mAdapterGenerator.popCacheAdapter(adPlace.place_id, originalAdPlace.cacheValidTime);
                if (null != cacheAdapter) {
                    setSuccessAds(cacheAdapter.getAdSource(), cacheAdapter);
                }
            }
        } else {
            // No waterfall sources, so the waterfall counts as finished; client-bid, bottom,
            // API-bid or SDK-bid channels must supply the ad.
            isWaterfallDone = true;
            if (adPlace.c2s_bid_ad_sources != null && adPlace.c2s_bid_ad_sources.size() > 0) {
                has_c2s_bid = true;
                for (AdSource source : adPlace.c2s_bid_ad_sources) {
                    source.isC2SBidAd = true;
                    source.c2sSumNum = adPlace.c2s_bid_ad_sources.size();
                    mAdapterGenerator.requestAd(source);
                }
            }
            if (adPlace.bottom_ad_sources != null && adPlace.bottom_ad_sources.size() > 0) {
                has_bottom_ad = true;
                // `requestBottomAd` reads `adSaasPlace.timeout`, so the place is assigned first.
                adSaasPlace = adPlace;
                requestBottomAd(adPlace.bottom_ad_sources);
            }
            if (adPlace.isBidding()) {
                adSaasPlace = adPlace;
                isOnlySdkBid = !(has_api_bid || has_c2s_bid);
            }
            reqAPIBid(adPlace);
            // Fails immediately only when no client-bid, bottom, API-bid or SDK-bid source exists
            // at all.
            if (!has_c2s_bid && !has_bottom_ad && !has_api_bid) {
                if (adPlace.bid_ad_sources == null || adPlace.bid_ad_sources.size() <= 0) {
                    mAdapterGenerator.onLoadFailed(new YdError("ad list is null"));
                }
            }
        }
    }

    /**
     * Builds a synthetic source flagged `isApiBidAd`, carrying the request identifiers and `key`
     * as its `tagid`. `REQ_A2S_BID_TIME_OUT` after `api_timeout` marks the API bid as returned if
     * no answer came.
     */
    private void reqAPIBid(AdPlace adPlace) {
        has_api_bid = adPlace.has_api_bid;
        if (has_api_bid) {
            adSaasPlace = adPlace;
            AdSource source = new AdSource();
            source.tagid = key;
            source.isApiBidAd = true;
            source.group_id = adPlace.group_id;
            source.test_id = adPlace.test_id;
            source.place_id = adPlace.place_id;
            source.req_id = adPlace.req_id;
            source.track_id = adPlace.track_id;
            mAdapterGenerator.requestAd(source);
            if (null != timeHandle) {
                timeHandle.sendEmptyMessageDelayed(REQ_A2S_BID_TIME_OUT, adSaasPlace.api_timeout);
            }
        }
    }

    /**
     * Flags each source as bottom and records the group size, then arms one shared bottom timer
     * using the working place's `timeout`.
     */
    private void requestBottomAd(List<AdSource> bottomAdSources) {
        LogcatUtil.d("YdSDK-Manager", "requestBottomAd");
        for (AdSource source : bottomAdSources) {
            source.isBottomAd = true;
            source.sumNum = bottomAdSources.size();
            mAdapterGenerator.requestAd(source);
        }
        if (null != timeHandle) {
            timeHandle.sendEmptyMessageDelayed(REQ_BOTTOM_TIME_OUT, adSaasPlace.timeout);
        }
    }


    /**
     * If bottom loading is finished with no fill, it reports failure. If it is still running with
     * no fill, it waits for `retrunBottomResult` or the bottom timer to call again. Otherwise it
     * shows the best bottom fill.
     */
    private void disposeBottomAd() {
        if (isBottomAdDone) {
            if (bottomSuccessAds.size() <= 0) {
                mAdapterGenerator.onLoadFailed(new YdError("bottom ad list is null"));
                return;
            }
        } else {
            if (bottomSuccessAds.size() <= 0) {
                return;
            }
        }
        showBottomAd();
    }

    private void showBottomAd() {
        // Only the first call delivers a bottom result; it also cancels the bottom and overall
        // timers.
        if (isBottomAdCallback) {
            LogcatUtil.d("YdSDK-Manager", "showBottomAd 2");
            return;
        }
        isBottomAdCallback = true;
        if (timeHandle != null) {
            timeHandle.removeMessages(REQ_BOTTOM_TIME_OUT);
            timeHandle.removeMessages(REQ_ALL_TIME_OUT);
        }
        // 存放最终价格最高的广告
        List<AdSource> maxPriceSourceList = new ArrayList<>();
        int maxPrice = -1;

        // 找到所有广告源中最高价格的兜底广告
        for (AdSource info : bottomSuccessAds.keySet()) {
            // Keeps every fill tied at the highest `bidfloor`. Example: visiting 300, 200, 300
            // ignores 200 and keeps both 300 entries; a later 400 would clear them.
            if (maxPrice == -1 || maxPrice == info.bidfloor) {
                maxPrice = info.bidfloor;
                maxPriceSourceList.add(info);
                continue;
            }
            if (info.bidfloor > maxPrice) {
                maxPrice = info.bidfloor;
                maxPriceSourceList.clear();
                maxPriceSourceList.add(info);
            }
        }
        LogcatUtil.d("YdSDK-Manager", "Bottom Ads广告数量:" + maxPriceSourceList.size());
        AdSource bestAd = null;
        switch (maxPriceSourceList.size()) {
            case 1:
                adViewAdapter = bottomSuccessAds.get(maxPriceSourceList.get(0));
                callBackLoadAd(maxPriceSourceList.get(0));
                break;
            case 0:
                mAdapterGenerator.onLoadFailed(new YdError("bottom ad list is null"));
                break;
            default:
                // 存储最小的序号,只选取序号小于10000的广告
                int minSequence = 10000;
                // Ties go to the lowest sequence below 10000; if every tied source has sequence
                // 10000 or more, none is chosen and the load fails.
                for (AdSource source : maxPriceSourceList) {
                    if (source.sequence < minSequence) {
                        minSequence = source.sequence;
                        bestAd = source;
                    }
                }
                if (bestAd != null) {
                    adViewAdapter = bottomSuccessAds.get(bestAd);
                    callBackLoadAd(bestAd);
                    return;
                }
                mAdapterGenerator.onLoadFailed(new YdError("No available ads found in bottom ad"));
                break;
        }
    }

    /**
     * Final selection gate. It proceeds only after the waterfall, client bid, SDK bid and API bid
     * are all settled, and `isCallback` makes later triggers no-ops. It then compares the best
     * waterfall fill with the top client bid and falls back to bottom ads.
     */
    public synchronized void selectAdShow() {
        LogcatUtil.d("YdSDK-Manager", "selectAdShow");
        if (!isWaterfallDone) {
            LogcatUtil.d("YdSDK-Manager", "Wait for waterfall flow results");
            return;
        }
        if (has_c2s_bid && !isC2SAdDone) {
            LogcatUtil.d("YdSDK-Manager", "Wait for c2s bidding results");
            return;
        }
        if (has_sdk_bid && !sdkBidRetrun) {
            LogcatUtil.d("YdSDK-Manager", "Wait for s2s bidding results");
            return;
        }
        if (has_api_bid && !apiBidRetrun) {
            LogcatUtil.d("YdSDK-Manager", "Wait for api bidding results");
            return;
        }

        if (isCallback) {
            LogcatUtil.d("YdSDK-Manager", "It's already been called back");
            return;
        }
        // Set after all wait checks, so triggers arriving too early still allow a later trigger to
        // deliver.
        isCallback = true;
        if (null != timeHandle) {
            timeHandle.removeMessages(REQ_TIME_OUT);
            timeHandle.removeMessages(REQ_C2S_BID_TIME_OUT);
            timeHandle.removeMessages(REQ_ALL_TIME_OUT);
        }

        List<AdSource> maxPriceSourceList = new ArrayList<>();
        int maxPrice = -1;
        int c2sBidPrice;
        // Ranks waterfall fills by `bidfloor`, keeping every entry tied at the maximum, as in
        // `showBottomAd`.
        for (AdSource info : successAds.keySet()) {
            if (maxPrice == -1 || maxPrice == info.bidfloor) {
                maxPrice = info.bidfloor;
                // List<AdSource> 用于存储具有最高价格的广告源
                maxPriceSourceList.add(info);
                continue;
            }
            if (info.bidfloor > maxPrice) {
                maxPrice = info.bidfloor;
                maxPriceSourceList.clear();
                maxPriceSourceList.add(info);
            }
        }
        LogcatUtil.d("YdSDK-Manager", "Ads广告数量:" + maxPriceSourceList.size());
        // Also raises `c2sSecondPrice` from the client-bid prices and fills `c2sResultAds`; -1
        // means no client-bid fill.
        c2sBidPrice = c2sBidResult();
        switch (maxPriceSourceList.size()) {
            case 1:
                // A client bid wins only when it is strictly higher; the beaten waterfall floor
                // then becomes a second-price candidate. Example: waterfall 400 and client bid 500
                // show the client-bid ad with a second price of at least 400.
                if (maxPriceSourceList.get(0).bidfloor < c2sBidPrice) {
                    if (maxPriceSourceList.get(0).bidfloor > c2sSecondPrice) {
                        c2sSecondPrice = maxPriceSourceList.get(0).bidfloor;
                    }
                    adViewAdapter = c2sSuccessAds.get(c2sResultAds.get(0));
                    callBackLoadAd(c2sResultAds.get(0));
                    break;
                }
                adViewAdapter = successAds.get(maxPriceSourceList.get(0));
                callBackLoadAd(maxPriceSourceList.get(0));
                break;
            case 0:
                // With no waterfall fill, a positive client bid wins, then bottom ads; in cache or
                // preload mode no failure is reported.
                if (c2sBidPrice > 0) {
                    adViewAdapter = c2sSuccessAds.get(c2sResultAds.get(0));
                    callBackLoadAd(c2sResultAds.get(0));
                    // These early returns skip the clearing, fill-fail report and preload callback
                    // at the end of this method.
                    return;
                }
                if (has_bottom_ad) {
                    isShowBottomAd = true;
                    disposeBottomAd();
                    return;
                }
                if (!isCacheMode && !isPreloadMode) {
                    mAdapterGenerator.onLoadFailed(new YdError("load ad list is null"));
                }
                break;
            default:
                AdSource bestAd = null;
                // 存储最小的序号,只选取序号小于10000的广告
                int minSequence = 10000;
                for (AdSource source : maxPriceSourceList) {
                    if (source.sequence < minSequence) {
                        minSequence = source.sequence;
                        bestAd = source;
                    }
                }
                // `bestAd` is null only when every tied source has sequence 10000 or more.
                if (bestAd != null) {
                    if (bestAd.bidfloor < c2sBidPrice) {
                        if (bestAd.bidfloor > c2sSecondPrice) {
                            c2sSecondPrice = bestAd.bidfloor;
                        }
                        adViewAdapter = c2sSuccessAds.get(c2sResultAds.get(0));
                        callBackLoadAd(c2sResultAds.get(0));
                    } else {
                        adViewAdapter = successAds.get(bestAd);
                        callBackLoadAd(bestAd);
                    }
                } else {
                    mAdapterGenerator.onLoadFailed(new YdError("No available ads found"));
                }
                break;
        }
        // The error report is sent after every selection that reaches this point, whether or not
        // an ad was picked.
        successAds.clear();
        if (originalAdPlace != null) {
            ReportHelper.getInstance().reportFillFail(originalAdPlace.req_id, originalAdPlace.place_id,
                    originalAdPlace.group_id, originalAdPlace.test_id, errInfos, originalAdPlace.track_id);
        }
        if (isPreloadMode) {
            if (null != preloadDoneCallback) {
                preloadDoneCallback.preloadDone();
            }
        }
    }

    /**
     * Delivers the chosen source. It shows its adapter unless in cache or preload mode, adjusts
     * the second price, refreshes the cache, sends win or loss results to API-bid and client-bid
     * adapters, reports the fill and sends SDK-bid reports.
     */
    private void callBackLoadAd(AdSource info) {
        LogcatUtil.d("YdSDK-Manager", "填充回调执行:" + info.adv_id);
        // A failure already delivered by the generator blocks the fill, except in cache mode where
        // the cached ad was already shown.
        if (mAdapterGenerator.isFailedCallBack() && !isCacheMode) {
            LogcatUtil.d("YdSDK-Manager", "已经执行过失败回调,不进行填充");
            return;
        }
        if (!isCacheMode && !isPreloadMode) {
            LogcatUtil.d("YdSDK-Manager", "Ad show:" + adViewAdapter.getAdSource());
            // Showing is posted to the UI thread; the adapter is read again there and skipped if
            // it became null.
            DeviceUtil.postUI(()-> Optional.ofNullable(adViewAdapter).ifPresent(AdapterAPI::showAd));
        }
        // Random factor from 86 to 95 percent.
        int gdt_sdk_gap = new Random().nextInt(10) + 86;
        double ratio = originalAdPlace.floatingRatio > 1 ? originalAdPlace.floatingRatio : 1;
        // When the winning price beats the second price by more than 100, the second price moves
        // up by that share of the gap. Example: price 1000, second 400, factor 90: gap 600 becomes
        // 540, so the second price is 940. A gap of 100 or less leaves it unchanged.
        if (info.price > 0 && info.price > c2sSecondPrice) {
            int price = info.price - c2sSecondPrice;
            if (price > 100) {
                price = price * gdt_sdk_gap / 100;
                c2sSecondPrice = c2sSecondPrice + price;
            }
        } else {
            if (info.bidfloor > 0 && info.bidfloor > c2sSecondPrice) {
                int price = info.bidfloor - c2sSecondPrice;
                if (price > 100) {
                    price = price * gdt_sdk_gap / 100;
                    c2sSecondPrice = c2sSecondPrice + price;
                }
            }
        }
        // In cache or preload mode nothing is excluded, so the best fill is cached; otherwise the
        // ad just shown is left out of the cache.
        if (adSaasPlace != null && adSaasPlace.isOpenCache) {
            if (isCacheMode || isPreloadMode) {
                setCacheAd(null);
            } else {
                setCacheAd(info);
            }
        }
        if (has_api_bid) {
            for (AdSource source : successAds.keySet()) {
                if (source.isApiBidAd) {
                    AdapterAPI adapterAPI = successAds.get(source);
                    if (adapterAPI instanceof BiddingResult) {
                        // Sources are matched by hash code. The winner receives its `bidfloor`;
                        // losers receive the winning floor scaled by the floating ratio, which is
                        // at least 1.
                        if (info.hashCode() == source.hashCode()) {
                            ((BiddingResult) adapterAPI).biddingResult(true, info.bidfloor, c2sSecondPrice, info.adv_id);
                        } else {
                            ((BiddingResult) adapterAPI).biddingResult(false, (int) (info.bidfloor * ratio), c2sSecondPrice, info.adv_id);
                        }
                    }
                }
            }
        }
        if (has_c2s_bid && c2sSuccessAds.size() > 0) {
            // The second price is capped at the winning price so a bidder is never told a second
            // price above the win.
            int price = info.price > 0 ? info.price : info.bidfloor;
            if (price < c2sSecondPrice) {
                c2sSecondPrice = price;
            }
            for (AdSource source : c2sSuccessAds.keySet()) {
                // Cached client-bid ads are skipped here; the cache-mode-2 block below informs
                // them instead.
                if (source.isCacheAd) {
                    continue;
                }
                AdapterAPI adapterAPI = c2sSuccessAds.get(source);
                if (adapterAPI instanceof BiddingResult) {
                    if (info.hashCode() == source.hashCode()) {
                        ((BiddingResult) adapterAPI).biddingResult(true, price, c2sSecondPrice, info.adv_id);
                    } else {
                        ((BiddingResult) adapterAPI).biddingResult(false, (int) (price * ratio), c2sSecondPrice, info.adv_id);
                    }
                }
            }
            for (AdSource source : c2sFailAds.keySet()) {
                AdapterAPI adapterAPI = c2sFailAds.get(source);
                if (adapterAPI instanceof BiddingResult) {
                    ((BiddingResult) adapterAPI).biddingResult(false, (int) (price * ratio), c2sSecondPrice, info.adv_id);
                }
            }
        }
        // Cache mode 2 with `enhanceTarget` 2: a cached client-bid ad sitting in `successAds` is
        // told whether it won, with the second price capped at the winner's ECPM.
        if (originalAdPlace.isOpenCache && originalAdPlace.enhanceTarget == 2) {
            int ecpm = info.getECPM();
            if (ecpm < c2sSecondPrice) {
                c2sSecondPrice = ecpm;
            }
            AdSource c2sAdSource = null;
            for (AdSource source : successAds.keySet()) {
                if (source.isC2SBidAd) {
                    c2sAdSource = source;
                    break;
                }
            }
            if (null != c2sAdSource && c2sAdSource.isCacheAd) {
                LogcatUtil.d("YdSDK-Manager", "缓存模式2,竞价广告回传");
                AdapterAPI adapterAPI = successAds.get(c2sAdSource);
                if (adapterAPI instanceof BiddingResult) {
                    if (info.hashCode() == c2sAdSource.hashCode()) {
                        ((BiddingResult) adapterAPI).biddingResult(true, ecpm, c2sSecondPrice, info.adv_id);
                    } else {
                        ((BiddingResult) adapterAPI).biddingResult(false, (int) (ecpm * ratio), c2sSecondPrice, info.adv_id);
                    }
                }
            }
        }
        // Cache mode 1 already reported the cached ad's fill in `requestSdkAd`.
        if (!isCacheMode) {
            mAdapterGenerator.reportFullAd(adViewAdapter.getAdSource());
        }
        biddingReq(info);
    }

    /**
     * Collects every fill from this request, drops the shown ad and any SDK-bid or API ads whose
     * `adv_id` is absent from `advCacheabledList`, then pushes the highest-priced one with the
     * current second price into the cache.
     */
    private void setCacheAd(AdSource info) {
        allSuccessAds.putAll(successAds);
        for (int hierarchy : adStatus.keySet()) {
            WaterfallHierarchyController controller = adStatus.get(hierarchy);
            if (controller.isHasAd()) {
                allSuccessAds.putAll(controller.successAds);
            }
        }
        allSuccessAds.putAll(c2sSuccessAds);
        LogcatUtil.d("YdSDK-Cache", "本次请求成功的广告数量:" + allSuccessAds.size());

        // Removing keys while iterating is permitted, because a `ConcurrentHashMap` key-set
        // iterator is weakly consistent.
        for (AdSource info_single : allSuccessAds.keySet()) {
            // The shown ad is matched by reference identity, not by `equals`.
            if (info_single == info) {
                allSuccessAds.remove(info_single);
            }
            // Only SDK-bid and API ads are filtered; every other kind stays eligible.
            if (!info_single.isSDKBidAd && !info_single.isApiAd) {
                continue;
            }
            // An `adv_id` found in the list keeps the ad; with a null or empty list, every SDK-bid
            // and API ad is removed.
            if (originalAdPlace != null && originalAdPlace.advCacheabledList != null && originalAdPlace.advCacheabledList.size() > 0) {
                boolean isCacheAd = true;
                for (int advCacheabled : originalAdPlace.advCacheabledList) {
                    if (info_single.adv_id == advCacheabled) {
                        isCacheAd = false;
                        break;
                    }
                }
                if (!isCacheAd) {
                    LogcatUtil.d("YdSDK-Cache", "匹配到服务端配置，不移除竞价广告:" + info_single.adv_id);
                    continue;
                }
            }
            allSuccessAds.remove(info_single);
        }
        LogcatUtil.d("YdSDK-Cache", "可用于缓存的广告数量:" + allSuccessAds.size());
        if (allSuccessAds.size() > 0) {
            int maxPrice = -1;
            AdSource adSource = null;
            for (AdSource info_single : allSuccessAds.keySet()) {
                // A missing price is replaced by `bidfloor`, and this change persists on the
                // source object.
                if (info_single.price <= 0) {
                    info_single.price = info_single.bidfloor;
                }
                int price = info_single.price;
                if (maxPrice == -1) {
                    maxPrice = price;
                    adSource = info_single;
                } else if (price > maxPrice) {
                    maxPrice = price;
                    adSource = info_single;
                }
            }
            // A client-bid ad's floor is set to its bid, so when it is later popped into
            // `successAds` it competes by its real price.
            if (adSource.isC2SBidAd && adSource.price > 0) {
                adSource.bidfloor = adSource.price;
            }
            AdapterAPI adapterAPI = allSuccessAds.get(adSource);
            if (null != adapterAPI) {
                LogcatUtil.d("YdSDK-Cache", "保存缓存广告,type:" + adapterAPI.getAdSource().adv_id);
                adapterAPI.getAdSource().c2sSecondPrice = c2sSecondPrice;
                mAdapterGenerator.pushCacheAdapter(adapterAPI);
                allSuccessAds.remove(adSource);
            }
        }
    }

    /**
     * Only with SDK bidding active. A winning SDK-bid ad gets a win report; otherwise the SDK-bid
     * source found in `successAds` gets a loss report, carrying the winner's price (or floor) and
     * the second price.
     */
    private void biddingReq(AdSource adSource) {
        if (has_sdk_bid) {
            String markprice = "";
            if (adSource.price > 0) {
                markprice = adSource.price + "";
            } else {
                markprice = adSource.bidfloor + "";
            }
            if (adSource.isSDKBidAd) {
                ReportHelper.getInstance().reportSDKBidding(ReportHelper.getInstance().reqBidJson(adSource.adv_id,
                        1, markprice, c2sSecondPrice + "", adSource.adv_id + "", adSource.nurl, adSource.lurl, adSource.tagid));
            } else {
                AdSource source = null;
                // `callBackLoadAd` runs before `selectAdShow` clears `successAds`, so the losing
                // SDK-bid source can still be found here; the last one iterated is used.
                for (AdSource single : successAds.keySet()) {
                    if (single.isSDKBidAd) {
                        source = single;
                    }
                }
                if (source != null) {
                    ReportHelper.getInstance().reportSDKBidding(ReportHelper.getInstance().reqBidJson(source.adv_id,
                            0, markprice, c2sSecondPrice + "", adSource.adv_id + "", source.nurl, source.lurl, source.tagid));
                }
            }
        }
    }

    /**
     * Resets only the tier counter, top marker, completion flags and result maps; bid, bottom,
     * cache and preload flags keep their current values.
     */
    private void init() {
        nowNum = 0;
        isSetTop = false;
        isWaterfallDone = false;
        isCallback = false;
        successAds.clear();
        allSuccessAds.clear();
        bottomSuccessAds.clear();
        c2sFailAds.clear();
        c2sSuccessAds.clear();
    }

    /**
     * Destroys the shown adapter and the pending fills, then drops every handler message. Nulling
     * the handler makes later timer posts and removals do nothing, and any exception is only
     * printed.
     */
    public void destroy() {
        try {
            if (null != adViewAdapter) {
                adViewAdapter.destroy();
                adViewAdapter = null;
            }
            for (AdSource source : successAds.keySet()) {
                successAds.get(source).destroy();
            }

            for (AdSource source : allSuccessAds.keySet()) {
                allSuccessAds.get(source).destroy();
            }
            if (null != timeHandle) {
                timeHandle.removeMessages(REQ_TIME_OUT);
                timeHandle.removeMessages(REQ_ALL_TIME_OUT);
                timeHandle.removeMessages(REQ_C2S_BID_TIME_OUT);
                // Passing null removes all pending callbacks and messages of the handler.
                timeHandle.removeCallbacksAndMessages(null);
                timeHandle = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores a client-bid fill in `c2sSuccessAds`; it is synchronized with selection so a fill
     * cannot change the maps mid-ranking.
     */
    public synchronized void setS2SSuccessAds(AdSource source, AdapterAPI adapterAPI) {
        c2sSuccessAds.put(source, adapterAPI);
    }

    public synchronized void setS2SFailAds(AdSource source, AdapterAPI adapterAPI) {
        c2sFailAds.put(source, adapterAPI);
    }

    public synchronized void setSuccessAds(AdSource source, AdapterAPI adapterAPI) {
        successAds.put(source, adapterAPI);
    }

    public synchronized void setBottomSuccessAds(AdSource source, AdapterAPI adapterAPI) {
        bottomSuccessAds.put(source, adapterAPI);
    }

    public synchronized void setErrInfo(ErrorInfo info) {
        errInfos.add(info);
    }

    private void setCurrentPriceFloor(int bidfloor) {
        // Keeps the lowest floor, and a non-positive current value is always replaced. Example:
        // floors 500, then 300, then 400 leave 300.
        if (currentPriceFloor <= 0 || currentPriceFloor > bidfloor) {
            currentPriceFloor = bidfloor;
        }
    }

    /**
     * Posts a bare message with no `arg1`, so it suits only the codes that need no tier.
     */
    public void sendMessageDelayed(int msgType, long timeOut) {
        if (null != timeHandle) {
            Message msg = new Message();
            msg.what = msgType;
            timeHandle.sendMessageDelayed(msg, timeOut);
        }
    }

    public void removeMessages(int msgType) {
        if (null != timeHandle) {
            timeHandle.removeMessages(msgType);
        }
    }

    /**
     * Null before any selection and after `destroy`.
     */
    public AdapterAPI getValidAdapter() {
        return adViewAdapter;
    }

    /**
     * 预加载广告
     */
    public void preloadSdkAd(AdPlace adPlace, PreloadDoneCallback callback) {
        // Preload mode suppresses showing and failure callbacks. The callback fires at the end of
        // selection, on no-fill or at the overall timeout.
        isPreloadMode = true;
        preloadDoneCallback = callback;
        requestSdkAd(adPlace);
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * 获取C2S价格最高广告的价格
     *
     * @return 最高价格,没有则返回-1
     */
    public int c2sBidResult() {
        // Replaces missing prices with `bidfloor` on the sources themselves, collects the
        // top-priced sources in `c2sResultAds` and updates `c2sSecondPrice` from the lower prices.
        if (has_c2s_bid && c2sSuccessAds.size() > 0) {
            int maxPrice = -1;
            for (AdSource info : c2sSuccessAds.keySet()) {
                if (info.price <= 0) {
                    info.price = info.bidfloor;
                }
                int single_price = info.price;
                // Ties at the running maximum are appended, so several sources can share the top
                // price; `selectAdShow` uses the first.
                if (maxPrice == -1 || maxPrice == single_price) {
                    maxPrice = single_price;
                    c2sResultAds.add(info);
                    continue;
                }
                if (single_price > maxPrice) {
                    // When a higher price replaces the running maximum, the old maximum becomes
                    // the second price; lower prices can also raise it. Example: visiting 90
                    // then 150 gives second price 90 and top price 150.
                    c2sSecondPrice = maxPrice;
                    maxPrice = single_price;
                    c2sResultAds.clear();
                    c2sResultAds.add(info);
                } else if (single_price > c2sSecondPrice) {
                    c2sSecondPrice = single_price;
                }
            }
            if (c2sResultAds.size() > 0) {
                AdSource info = c2sResultAds.get(0);
                return info.price;
            }
            return -1;
        }
        return -1;
    }


    /**
     * 循环查询控制器
     * <p>
     * 轮询到所有已完成层级的广告可用广告
     *
     * @param hierarchy 当前层级
     */
    public synchronized void cyclicQueryController(int hierarchy) {
        // Walks tiers from 0 upward and stops at the first tier that is missing or not done, so a
        // higher tier never wins while a lower one is still loading.
        LogcatUtil.d("YdSDK-Manager", "cyclicQueryController:" + hierarchy);
        for (int i = 0; i <= hierarchy; i++) {
            WaterfallHierarchyController controller = adStatus.get(i);
            if (null == controller || !controller.isDone()) {
                return;
            }
            // The lowest finished tier with fills supplies the candidates, and selection runs.
            if (controller.isDone() && controller.isHasAd()) {
                LogcatUtil.d("YdSDK-Manager", "轮询到第" + i + "层广告完成");
                isWaterfallDone = true;
                successAds.putAll(controller.successAds);
                selectAdShow();
                break;
            } else {
                // 判断所有列表存储的层级都判断完成后，开始回调结果
                if (i == hierarchy) {
                    // A finished empty tier triggers selection only when it is the tier where
                    // `nextRequestSdkAd` stopped the waterfall, or when there is just one tier.
                    if (waterfallFlowStop != -1 && waterfallFlowStop == hierarchy) {
                        LogcatUtil.d("YdSDK-Manager", "轮询到第" + i + "层广告,瀑布流有高价填充");
                        isWaterfallDone = true;
                        selectAdShow();
                    }
                }
                if (sumHierarchyNum == 1) {
                    isWaterfallDone = true;
                    selectAdShow();
                }
            }
        }
    }

    /**
     * Called when the waterfall ran out with no fill. Selection proceeds if any bid channel may
     * still fill; otherwise bottom ads are tried, and with none the no-fill report and failure
     * follow.
     */
    private void waterfallFlowDone() {
        if (has_api_bid || has_sdk_bid || has_c2s_bid) {
            isWaterfallDone = true;
            selectAdShow();
        } else {
            if (has_bottom_ad) {
                isShowBottomAd = true;
                disposeBottomAd();
            } else {
                LogcatUtil.d("YdSDK-Manager", "ad no fill");
                if (null != timeHandle) {
                    timeHandle.removeMessages(REQ_TIME_OUT);
                    timeHandle.removeMessages(REQ_ALL_TIME_OUT);
                }
                if (originalAdPlace != null) {
                    ReportHelper.getInstance().reportFillFail(originalAdPlace.req_id, originalAdPlace.place_id,
                            originalAdPlace.group_id, originalAdPlace.test_id, errInfos, originalAdPlace.track_id);
                }
                if (isPreloadMode) {
                    if (null != preloadDoneCallback) {
                        preloadDoneCallback.preloadDone();
                    }
                }
                if (!isCacheMode && !isPreloadMode) {
                    mAdapterGenerator.onLoadFailed(new YdError("ad no fill"));
                }
            }
        }
    }

    /**
     * Opens every wait gate once and runs selection, whatever channels are still pending.
     */
    public synchronized void selectBottomAdapter() {
        LogcatUtil.d("YdSDK-Adapter", "selectBottomAdapter");
        if (!isSelectBottomAdapter) {
            isSelectBottomAdapter = true;
            isWaterfallDone = true;
            isC2SAdDone = true;
            sdkBidRetrun = true;
            apiBidRetrun = true;
            selectAdShow();
        }
    }

    /**
     * Bound to the main looper, so every timeout is handled on the UI thread. Each code is tested
     * separately; the codes are distinct, so a message takes one branch.
     */
    Handler timeHandle = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (REQ_C2S_BID_TIME_OUT == msg.what) {
                LogcatUtil.d("YdSDK-Manager", "C2S竞价广告时间结束");
                isC2SAdDone = true;
                selectAdShow();
            }
            if (REQ_S2S_BID_TIME_OUT == msg.what) {
                LogcatUtil.d("YdSDK-Adapter", "sdkBidTimeHandler");
                if (!sdkBidRetrun) {
                    sdkBidRetrun = true;
                    selectAdShow();
                }
            }
            if (REQ_A2S_BID_TIME_OUT == msg.what) {
                LogcatUtil.d("YdSDK-Adapter", "apiBidTimeHandler");
                if (has_api_bid && !apiBidRetrun) {
                    apiBidRetrun = true;
                    selectAdShow();
                }
            }
            if (REQ_BOTTOM_TIME_OUT == msg.what) {
                LogcatUtil.d("YdSDK-Manager", "兜底广告时间结束:" + isShowBottomAd);
                isBottomAdDone = true;
                if (isShowBottomAd) {
                    disposeBottomAd();
                }
            }
            if (REQ_NEXT == msg.what) {
                // Starts the next tier once a tier's interval elapses, provided that tier has not
                // already advanced and the waterfall is not finished. This assumes the tier's
                // controller exists, which holds because it is registered before the message is
                // posted.
                if (!adStatus.get(msg.arg1).isReqNext() && !isWaterfallDone) {
                    LogcatUtil.d("YdSDK-Manager", (msg.arg1) + "层到达请求间隔时间,未完全全部回调。");
                    adStatus.get(msg.arg1).setReqNext(true);
                    nextRequestSdkAd();
                }
            }
            if (msg.what == REQ_TIME_OUT) {
                LogcatUtil.d("YdSDK-Manager", "单层超时统计,超时层为:" + msg.arg1);
                //判断是否启用了快速模式，启用了就不判断单独层级超时逻辑
                if (adSaasPlace != null && adSaasPlace.isOpenQuickModel) {
                    LogcatUtil.d("YdSDK-Manager", "加速请求模式超时:" + msg.arg1 + "__是否已经完成:" + isCallback);
                    if (quickModleResultKey != null && null == quickModleResultKey.get(msg.arg1) && !isCallback) {
                        quickModleResultKey.put(msg.arg1, msg.arg1);
                        nextRequestSdkAd();
                    }
                } else {
                    if (!isCallback) {
                        LogcatUtil.d("YdSDK-Manager", (msg.arg1) + "层超时，判断广告选择逻辑");
                        if (null != adStatus.get(msg.arg1)) {
                            adStatus.get(msg.arg1).setTimeOut(true);
                            if (!adStatus.get(msg.arg1).isHasAd()) {
                                // Tiers are numbered from 0, so the last one is `sumHierarchyNum`
                                // - 1. Example: 3 tiers numbered 0, 1, 2 end the waterfall when
                                // tier 2 times out empty.
                                if (msg.arg1 == sumHierarchyNum - 1) {
                                    waterfallFlowDone();
                                } else {
                                    cyclicQueryController(msg.arg1);
                                }
                                return;
                            }
                            cyclicQueryController(msg.arg1);
                        }
                    } else {
                        LogcatUtil.d("YdSDK-Manager", (msg.arg1) + "层超时，已经给过回调不再处理");
                    }

                }

            }
            if (REQ_QUICK_DONE == msg.what) {
                // End of the quick-mode queue: selects among the fills, or treats the waterfall as
                // empty.
                if (successAds != null && successAds.size() > 0) {
                    isWaterfallDone = true;
                    selectAdShow();
                } else {
                    waterfallFlowDone();
                }
            }
            if (REQ_ALL_TIME_OUT == msg.what) {
                //超时不管有没有广告完成都要做预加载结束回调
                if (isPreloadMode && null != preloadDoneCallback) {
                    preloadDoneCallback.preloadDone();
                }
                // At the overall deadline, any waterfall or client-bid fill forces every gate
                // open; bottom fills are not counted here.
                if (successAds != null && (successAds.size() > 0 || c2sSuccessAds.size() > 0)) {
                    LogcatUtil.d("YdSDK-Manager", "request time out,AD fill");
                    isWaterfallDone = true;
                    isC2SAdDone = true;
                    sdkBidRetrun = true;
                    apiBidRetrun = true;
                    selectAdShow();
                } else {
                    if (!isCacheMode && !isPreloadMode) {
                        mAdapterGenerator.onLoadFailed(new YdError("request time out"));
                    }
                    LogcatUtil.d("YdSDK-Manager", "request time out");
                }

            }
        }
    };
}
