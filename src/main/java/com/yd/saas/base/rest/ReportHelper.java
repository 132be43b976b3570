/*
 * Sends tracking reports about SDK start-up and about each ad's life cycle to a remote logging
 * service. Most reports build a JSON payload from an AdSource, with its ids, price, timing and
 * device and app info. The payload is encrypted with AesUtils, sent as query parameter e with the
 * place id appended, and fired as a GET whose reply is ignored apart from logging errors. Per-ad
 * reports go through doRequest, which picks a URL builder by a numeric type code and runs it on
 * the thread pool. The start-up report is stateful: a status field limits it to one run at a time,
 * and its reply fills adPlaces. That report and reportPreloadAd meet through isReportSDKInitDone
 * and isPreload, so preloading can start from whichever side arrives second.
 */
package com.yd.saas.base.rest;

import android.os.Build;
import android.text.TextUtils;

import com.yd.saas.base.widget.ErrorInfo;
import com.yd.saas.common.rest.AdHttpUtils;
import com.yd.saas.common.saas.bean.AdPlace;
import com.yd.saas.common.saas.bean.AdSource;
import com.yd.saas.common.saas.bean.PreAdPlace;
import com.yd.saas.config.http.HttpCallbackStringListener;
import com.yd.saas.config.utils.AesUtils;
import com.yd.saas.config.utils.DeviceUtil;
import com.yd.saas.config.utils.LogcatUtil;
import com.yd.saas.config.utils.OaidUtils;
import com.yd.saas.config.utils.net.ThreadPoolManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton holding the start-up report status and the preload list. All public entry
 * points are synchronized on the instance, so callers on different threads queue up here.
 */
public class ReportHelper {
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile ReportHelper sInstance;
    /**
     * Filled only from the configList of a successful start-up reply; each entry pairs a position
     * with a parsed AdPlace that has caching on.
     */
    private List<PreAdPlace> adPlaces = new ArrayList<>();
    /**
     * Becomes true only when the start-up reply parses far enough to finish the configList loop. A
     * JSONException thrown earlier leaves it false, and reportPreloadAd then keeps deferring.
     */
    private boolean isReportSDKInitDone = false;
    /**
     * Set by reportPreloadAd when it cannot preload yet; the start-up callback reads it to start
     * the preload once the list is ready.
     */
    private boolean isPreload = false;

    /*初始化上报状态*/
    private int INIT_REP_STATUS = 0;
    /**
     * Status cycle: a new run moves INIT or FAILED to ING, a success callback moves ING to FINISH,
     * and an error callback moves ING to FAILED. reportSDKInit starts only from INIT or FAILED, so
     * a failed report can be retried but an in-flight or finished one cannot.
     */
    private final static int INIT_REP_INIT = 0;
    private final static int INIT_REP_ING = 1;
    private final static int INIT_REP_FINISH = 2;
    private final static int INIT_REP_FAILED = -1;

    /**
     * The first null check avoids locking once the instance exists; the second, inside the lock,
     * stops two threads that both saw null from each creating one.
     */
    public static ReportHelper getInstance() {
        if (sInstance == null) {
            synchronized (ReportHelper.class) {
                if (sInstance == null) {
                    sInstance = new ReportHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * putOpt skips a key whose value is null, so null strings are simply absent from the result
     * rather than sent as nulls. Both catches swallow errors, so the caller always gets an object,
     * possibly with only the keys written before the failure.
     */
    public JSONObject reqBidJson(int adv_id, int is_win, String auction_price, String highest_loss_price, String win_adv_id, String nurl, String lurl, String tagid) {
        JSONObject params = new JSONObject();
        try {
            params.putOpt("adv_id", adv_id);
            params.putOpt("is_win", is_win);
            params.putOpt("auction_price", auction_price);
            params.putOpt("highest_loss_price", highest_loss_price);
            params.putOpt("win_adv_id", win_adv_id);
            params.putOpt("nurl", nurl);
            params.putOpt("lurl", lurl);
            params.putOpt("tagid", tagid);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Sources that are null or marked isApiBidAd are dropped before any work is queued. The type
     * codes map to reports: 0 request, 5 response, 1 display, 2 click, 8 ad-page request timing, 9
     * show trigger, 10 client-side bidding result.
     */
    private synchronized void doRequest(int type, AdSource adSource) {
        if (adSource == null) {
            return;
        }

        if (adSource.isApiBidAd) {
            return;
        }

        // Only the queueing happens under this method's lock. Building the payload, with its
        // device and app info lookups and encryption, and the HTTP call both run later on a pool
        // thread, so reports can finish in a different order than they were made.
        ThreadPoolManager.getInstance().addTask(() -> {

            String url = "";
            if (type == 0) {
                url = getRequestUrl(adSource);
            } else if (1 == type) {
                url = getDisplayUrl(adSource);
            } else if (5 == type) {
                url = getResponseUrl(adSource);
            } else if (2 == type) {
                url = getClickUrl(adSource);
            } else if (8 == type) {
                url = getSdkRequestUrl(adSource);
            } else if (9 == type) {
                url = getRequestShowUrl(adSource);
            } else if (10 == type) {
                url = getRequestC2SBiddingUrl(adSource);
            }

            requestUrl(url);
        });

    }

    /*上报数据*/
    private synchronized void requestUrl(String url) {
        // Fire and forget: a successful or redirect reply is ignored, and an error is only logged,
        // with no retry and no status change.
        AdHttpUtils.getInstance().doGet(url, new HttpCallbackStringListener() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onJump(String url) {

            }

            @Override
            public void onError(Exception e) {
                LogcatUtil.d("YdSDk-doRequest", "上报失败:" + e.toString());
            }
        });
    }

    /*跳转时间上报*/
    private String getAdFullUrl(AdSource adSource, long rspTime) {
        // Unlike the other per-ad reports, price here comes from getECPM() rather than the
        // price/bidfloor fallback. The caller's rspTime is sent as traffic_resp_time next to the
        // source's own responseTime.
        JSONObject object = new JSONObject();
        try {
            object.putOpt("id", adSource.req_id);
            object.putOpt("version", "2.7.3");
            object.putOpt("place_id", adSource.place_id);
            object.putOpt("group_id", adSource.group_id);
            object.putOpt("adv_id", adSource.adv_id);
            object.putOpt("tagid", adSource.tagid);
            object.putOpt("test_id", adSource.test_id);
            object.putOpt("track_id", adSource.track_id);
            object.putOpt("price", adSource.getECPM());
            object.putOpt("time", adSource.responseTime); /*响应耗时（从请求adx到广告填充，ms）*/
            object.putOpt("device", DeviceUtil.getDeviceInfo());
            object.putOpt("app", DeviceUtil.getAppInfo());
            object.putOpt("is_proload", adSource.getPreLoadStr());
            object.put("traffic_resp_time", rspTime);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The encrypted JSON goes in parameter e, while place_id is repeated unencrypted after it.
        return "http://tracker.example/log/traffic_response?e=" + AesUtils.encrypt(object.toString()) + "&place_id=" + adSource.place_id;
    }

    /*请求上报*/
    private String getRequestUrl(AdSource adSource) {
        // The request report carries only identifiers and device and app info, with no price or
        // timing, since it is sent before any ad has answered.
        JSONObject object = new JSONObject();
        try {
            object.putOpt("id", adSource.req_id);
            object.putOpt("version", "2.7.3");
            object.putOpt("place_id", adSource.place_id);
            object.putOpt("group_id", adSource.group_id);
            object.putOpt("adv_id", adSource.adv_id);
            object.putOpt("tagid", adSource.tagid);
            object.putOpt("test_id", adSource.test_id);
            object.putOpt("track_id", adSource.track_id);
            object.putOpt("device", DeviceUtil.getDeviceInfo());
            object.putOpt("app", DeviceUtil.getAppInfo());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "http://tracker.example/log/adv_request?e=" + AesUtils.encrypt(object.toString()) + "&place_id=" + adSource.place_id;
    }

    /*广告响应*/
    private String getResponseUrl(AdSource adSource) {
        JSONObject object = new JSONObject();
        try {
            object.putOpt("id", adSource.req_id);
            object.putOpt("version", "2.7.3");
            object.putOpt("place_id", adSource.place_id);
            object.putOpt("group_id", adSource.group_id); //请求生成的uuid
            object.putOpt("adv_id", adSource.adv_id); /*广告主id（媒体级起竞价后返回的）*/
            object.putOpt("tagid", adSource.tagid); /*广告主广告位id（媒体及起竞价后返回的）*/
            object.putOpt("test_id", adSource.test_id);
            object.putOpt("track_id", adSource.track_id);
            // The bid price wins only when strictly positive; otherwise the floor is reported.
            // Example: price 0 and bidfloor 5 send 5, while price 12 sends 12. A negative price
            // also falls back to the floor.
            object.putOpt("price", adSource.price > 0 ? adSource.price : adSource.bidfloor);  /*分渠道对应的竞价后返回的价格*/
            object.putOpt("time", adSource.responseTime); /*响应耗时（从请求adx到广告填充，ms）*/
            object.putOpt("device", DeviceUtil.getDeviceInfo());
            object.putOpt("app", DeviceUtil.getAppInfo());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "http://tracker.example/log/adv_response?e=" + AesUtils.encrypt(object.toString()) + "&place_id=" + adSource.place_id;
    }

    /*曝光上报*/
    private String getDisplayUrl(AdSource adSource) {
        JSONObject object = new JSONObject();
        try {
            object.putOpt("id", adSource.req_id);
            object.putOpt("version", "2.7.3");
            object.putOpt("place_id", adSource.place_id);
            object.putOpt("group_id", adSource.group_id); //请求生成的uuid
            object.putOpt("adv_id", adSource.adv_id); /*广告主id（媒体级起竞价后返回的）*/
            object.putOpt("tagid", adSource.tagid); /*广告主广告位id（媒体及起竞价后返回的）*/
            object.putOpt("test_id", adSource.test_id);
            object.putOpt("track_id", adSource.track_id);
            object.putOpt("creative_id", adSource.creative_id); /*媒体级透传的*/
            // The boolean cache flag is sent as an integer, 1 for a cached ad and 0 otherwise.
            object.putOpt("is_cached", adSource.isCacheAd ? 1 : 0);
            object.putOpt("price", adSource.price > 0 ? adSource.price : adSource.bidfloor);
            object.putOpt("time", adSource.responseTime); /*响应耗时（从请求adx到广告填充，ms）*/
            object.putOpt("device", DeviceUtil.getDeviceInfo());
            object.putOpt("app", DeviceUtil.getAppInfo());
            // Only API-served ads add their creative type, title and description to the impression
            // payload.
            if (adSource.isApiAd) {
                object.putOpt("ctype", adSource.getCtype());
                object.putOpt("title", adSource.getTitle());
                object.putOpt("desc", adSource.getDesc());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "http://tracker.example/log/impress?e=" + AesUtils.encrypt(object.toString()) + "&place_id=" + adSource.place_id;
    }

    /*点击上报*/
    private String getClickUrl(AdSource adSource) {
        // The click report has no price or timing fields, only identifiers, creative_id and device
        // and app info.
        JSONObject object = new JSONObject();
        try {
            object.putOpt("id", adSource.req_id);
            object.putOpt("version", "2.7.3");
            object.putOpt("place_id", adSource.place_id);
            object.putOpt("group_id", adSource.group_id); //请求生成的uuid
            object.putOpt("adv_id", adSource.adv_id); /*广告主id（媒体级起竞价后返回的）*/
            object.putOpt("tagid", adSource.tagid); /*广告主广告位id（媒体及起竞价后返回的）*/
            object.putOpt("test_id", adSource.test_id);
            object.putOpt("track_id", adSource.track_id);
            object.putOpt("creative_id", adSource.creative_id); /*媒体级透传的*/
            object.putOpt("device", DeviceUtil.getDeviceInfo());
            object.putOpt("app", DeviceUtil.getAppInfo());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "http://tracker.example/log/click?e=" + AesUtils.encrypt(object.toString()) + "&place_id=" + adSource.place_id;
    }


    /*分渠道汇顶错误信息上报*/
    private String getErrorUrl(String req_id, String place_id, String group_id, String test_id, List<ErrorInfo> errorInfoList, String track_id) {
        // Builds one report that bundles every failed channel for a single request, each as an
        // adv_id, tagid and code entry in error_info. The list must be non-null; reportFillFail
        // makes sure of that.
        JSONObject object = new JSONObject();
        try {
            object.putOpt("id", req_id);
            object.putOpt("version", "2.7.3");
            object.putOpt("place_id", place_id);
            object.putOpt("group_id", group_id); //请求生成的uuid
            object.putOpt("test_id", test_id);
            object.putOpt("track_id", track_id);
            object.putOpt("device", DeviceUtil.getDeviceInfo());
            object.putOpt("app", DeviceUtil.getAppInfo());

            JSONArray array = new JSONArray();
            for (ErrorInfo info : errorInfoList) {
                JSONObject subObject = new JSONObject();
                subObject.putOpt("adv_id", info.adv_id);
                subObject.putOpt("tagid", info.tagid);
                // For adv_id "1", a message holding both "reason:" and a later-than-start
                // "message:" has its reason number cut out of the text between them. Example:
                // "reason:8 message:x" gives begin 0+7=7 and end 9, so the substring "8 " trims to
                // 8. With a code of 102, the sent code becomes "102_8".
                if ("1".equals(info.adv_id) && !TextUtils.isEmpty(info.msg) && info.msg.contains("reason:") && info.msg.contains("message:") && info.msg.indexOf("message:") > 0) {
                    //错误信息形如：reason:8, message:当前广告无填充
                    int begin = info.msg.indexOf("reason:") + 7;
                    int end = info.msg.indexOf("message:");
                    String errStr = info.msg.substring(begin, end);
                    try {
                        int err = Integer.parseInt(errStr.trim());
                        //原因码为0的时候，可以不处理
                        if (err != 0) {
                            String code = info.code + "_" + err;
                            subObject.putOpt("code", code);
                        } else {
                            subObject.putOpt("code", info.code);
                        }
                    } catch (NumberFormatException e) {
                        // A reason that is not an integer after trimming also falls back to the
                        // plain code instead of failing the whole report.
                        subObject.putOpt("code", info.code);
                    }

                } else {
                    subObject.putOpt("code", info.code);
                }

                array.put(subObject);
            }
            object.putOpt("error_info", array);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "http://tracker.example/log/error_response2?e=" + AesUtils.encrypt(object.toString()) + "&place_id=" + place_id;
    }

    /**
     * Encrypts the source's stored biddingUrl string itself as the payload, rather than a JSON
     * object built here, and adds no place_id parameter.
     */
    private String getSDKBiddingUrl(AdSource adSource) {
        return "http://tracker.example/log/s2s_bidding_notice?e=" + AesUtils.encrypt(adSource.biddingUrl);
    }

    /*sdk初始化上报*/
    private String getSDKInitUrl() {
        // The start-up payload has no ad identifiers: only the fixed version string, app and
        // device info, the app-list flag, and any custom key/value map, which is wrapped as a
        // nested JSON object when set.
        JSONObject object = new JSONObject();
        try {
            object.putOpt("version", "2.7.3");
            object.putOpt("app", DeviceUtil.getAppInfo());
            object.putOpt("device", DeviceUtil.getDeviceInfo());
            object.putOpt("is_applist", DeviceUtil.isAppList());
            if (DeviceUtil.customMap != null) {
                object.putOpt("user_defined", new JSONObject(DeviceUtil.customMap));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "https://tracker.example/log/initialization?e=" + AesUtils.encrypt(object.toString());
    }

    /*sdk上报到服务器 请求广告页面耗时上报*/
    private String getSdkRequestUrl(AdSource adSource) {
        // Sends cost_time, the time the request took in milliseconds, with the preload flag, so
        // the server can tell preloaded requests from normal ones.
        JSONObject object = new JSONObject();
        try {
            object.putOpt("id", adSource.req_id);
            object.putOpt("version", "2.7.3");
            object.putOpt("place_id", adSource.place_id);
            object.putOpt("group_id", adSource.group_id);
            object.putOpt("test_id", adSource.test_id);
            object.putOpt("track_id", adSource.track_id);
            object.putOpt("device", DeviceUtil.getDeviceInfo());
            object.putOpt("app", DeviceUtil.getAppInfo());
            object.putOpt("is_proload", adSource.getPreLoadStr());
            object.putOpt("cost_time", adSource.cost_time);            //请求耗时，单位是毫秒

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "http://tracker.example/log/traffic_request?e=" + AesUtils.encrypt(object.toString()) + "&place_id=" + adSource.place_id;
    }

    /*Play发起时请求hb接口 是否成功进行上报  sdk上报给服务器*/
    private String getRequestShowUrl(AdSource adSource) {
        // Same price fallback as the response report, but without timing or creative fields. The
        // Throwable catch means a URL is always returned even if a getter throws.
        JSONObject object = new JSONObject();
        try {
            object.putOpt("id", adSource.req_id);
            object.putOpt("version", "2.7.3");
            object.putOpt("place_id", adSource.place_id);
            object.putOpt("group_id", adSource.group_id); //请求生成的uuid
            object.putOpt("adv_id", adSource.adv_id); /*广告主id（媒体级起竞价后返回的）*/
            object.putOpt("tagid", adSource.tagid); /*广告主广告位id（媒体及起竞价后返回的）*/
            object.putOpt("test_id", adSource.test_id);
            object.putOpt("track_id", adSource.track_id);
            object.putOpt("price", adSource.price > 0 ? adSource.price : adSource.bidfloor);  /*分渠道对应的竞价后返回的价格*/
            object.putOpt("device", DeviceUtil.getDeviceInfo());
            object.putOpt("app", DeviceUtil.getAppInfo());

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "http://tracker.example/log/trigger_impress?e=" + AesUtils.encrypt(object.toString()) + "&place_id=" + adSource.place_id;
    }

    /*c2s竞价成功 or 失败后调用，sdk上报给服务器*/
    private String getRequestC2SBiddingUrl(AdSource adSource) {
        // Carries the same fields as the show-trigger report and differs only in the target path.
        JSONObject object = new JSONObject();
        try {
            object.putOpt("id", adSource.req_id);
            object.putOpt("version", "2.7.3");
            object.putOpt("place_id", adSource.place_id);
            object.putOpt("group_id", adSource.group_id); //请求生成的uuid
            object.putOpt("adv_id", adSource.adv_id); /*广告主id（媒体级起竞价后返回的）*/
            object.putOpt("tagid", adSource.tagid); /*广告主广告位id（媒体及起竞价后返回的）*/
            object.putOpt("test_id", adSource.test_id);
            object.putOpt("track_id", adSource.track_id);
            object.putOpt("price", adSource.price > 0 ? adSource.price : adSource.bidfloor);  /*分渠道对应的竞价后返回的价格*/
            object.putOpt("device", DeviceUtil.getDeviceInfo());
            object.putOpt("app", DeviceUtil.getAppInfo());

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "http://tracker.example/log/bid_response?e=" + AesUtils.encrypt(object.toString()) + "&place_id=" + adSource.place_id;
    }

    /**
     * Runs at most one start-up report at a time and none after a success; repeated calls while
     * one is in flight return at once.
     */
    public synchronized void reportSDKInit() {
        if (INIT_REP_STATUS != INIT_REP_INIT && INIT_REP_STATUS != INIT_REP_FAILED) {
            return;
        }
        INIT_REP_STATUS = INIT_REP_ING;
        // OAID set-up runs only on API 21 and above, and before the payload is built.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            OaidUtils.init();
        }
        String url = getSDKInitUrl();
        AdHttpUtils.getInstance().doGet(url, new HttpCallbackStringListener() {
            @Override
            public void onSuccess(String result) {
                // FINISH is set before the body is looked at, so an empty or unparseable reply
                // still counts as done and blocks any later start-up report.
                INIT_REP_STATUS = INIT_REP_FINISH;
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject object = new JSONObject(result);
                        // The app list is replaced only when the reply contains one; otherwise any
                        // earlier value stays.
                        JSONArray appListArr = object.optJSONArray("appList");
                        if (appListArr != null) {
                            DeviceUtil.appList = appListArr;
                        }

                        JSONArray array = object.optJSONArray("configList");
                        if (array != null && array.length() > 0) {
                            LogcatUtil.d("YdSDK-Preload", "configList:" + array.length());
                            for (int i = 0; i < array.length(); i++) {
                                String place_id = array.optJSONObject(i).optString("place_id");  /*代码位id*/
                                int pos = array.optJSONObject(i).optInt("position");
                                // Entries need a non-empty place_id and a non-zero position. After
                                // parsing by ConfigHelper, only places with caching on and a
                                // positive cache_time become preload entries.
                                if (!TextUtils.isEmpty(place_id) && pos != 0) {
                                    JSONObject obj = array.optJSONObject(i);
                                    AdPlace adPlace = ConfigHelper.getInstance().handleData(obj, "", place_id);
                                    if (adPlace != null && adPlace.isOpenCache && adPlace.cache_time > 0) {
                                        PreAdPlace preAdPlace = PreAdPlace.create(pos, adPlace);
                                        adPlaces.add(preAdPlace);
                                    }
                                }
                            }
                        }
                        LogcatUtil.d("YdSDK-Preload", "preload adPlaces:" + adPlaces.size());
                        isReportSDKInitDone = true;
                        // Handles the case where reportPreloadAd came first and set isPreload;
                        // preloading then starts here, once the list is filled.
                        if (isPreload && adPlaces != null && adPlaces.size() > 0) {
                            PreloadHelper.getInstance().requestPreloadAd(adPlaces);
                        }
                        JSONArray imgUrlList = object.optJSONArray("imgUrlList"); //自定义素材图片的地址
                        if (imgUrlList != null) {
                            // The URL list is copied and handed to the downloader on a pool
                            // thread, off the HTTP callback, under the tag "RainRed".
                            ThreadPoolManager.getInstance().addTask(() -> {
                                List<String> imgList = new ArrayList<>();
                                for (int i = 0; i < imgUrlList.length(); i++) {
                                    String url = imgUrlList.optString(i);
                                    imgList.add(url);
                                }
                                PreResManager.handleDownload("RainRed", imgList);
                            });
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onJump(String url) {

            }

            @Override
            public void onError(Exception e) {
                LogcatUtil.d("YdSDk-Preload", "上报失败:" + e.toString());
                // FAILED lets the next reportSDKInit call try again; nothing is retried
                // automatically.
                INIT_REP_STATUS = INIT_REP_FAILED;
            }
        });
    }

    /**
     * Each of these wrappers only picks the type code for doRequest, so all of them share its null
     * and API-bid filtering and its async sending.
     */
    public synchronized void reportRequest(AdSource adSource) {
        doRequest(0, adSource);
    }

    public synchronized void reportResponse(AdSource adSource) {
        doRequest(5, adSource);
    }

    public synchronized void reportDisplay(AdSource adSource) {
        doRequest(1, adSource);
    }

    public synchronized void reportClick(AdSource adSource) {
        doRequest(2, adSource);
    }

    public synchronized void reportFillFail(String req_id, String place_id, String group_id, String test_id, List<ErrorInfo> errorInfoList, String track_id) {
        // A null or empty list sends nothing. Unlike doRequest, the payload is built and the GET
        // started on the caller's thread while this lock is held.
        if (errorInfoList != null && errorInfoList.size() > 0)
            requestUrl(getErrorUrl(req_id, place_id, group_id, test_id, errorInfoList, track_id));
    }

    public synchronized void reportSDKBidding(JSONObject object) {
        // The only report sent as a POST: the caller's whole object is encrypted and sent as the
        // body, so it must be non-null. Failures are only logged.
        AdHttpUtils.getInstance().doPost("http://tracker.example/log/s2s_bidding_notice2", AesUtils.encrypt(object.toString()), new HttpCallbackStringListener() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onJump(String url) {

            }

            @Override
            public void onError(Exception e) {
                LogcatUtil.d("YdSDk-doRequest", "s2s上报失败:" + e.toString());
            }
        });
    }

    public synchronized void reportRequestAd(AdSource adSource) {
        doRequest(8, adSource);
    }

    public synchronized void reportRequestShow(AdSource adSource) {
        doRequest(9, adSource);
    }

    public synchronized void reportC2SBiddingAd(AdSource adSource) {
        doRequest(10, adSource);
    }

    public synchronized void reportFullAd(AdSource adSource, long rspTime) {
        // Bypasses doRequest, so adSource must be non-null and API-bid sources are not filtered
        // out. Both arguments are captured and the URL is built on the pool thread.
        ThreadPoolManager.getInstance().addTask(() -> requestUrl(getAdFullUrl(adSource, rspTime)));
    }

    public synchronized void reportPreloadAd() {
        LogcatUtil.d("YdSDk-Preload", "reportPreloadAd");
        // Defers by setting isPreload when start-up parsing has not finished or no cached places
        // were found. The start-up callback then starts preloading, but only if it later finds
        // entries.
        if (!isReportSDKInitDone || adPlaces == null || adPlaces.size() <= 0) {
            isPreload = true;
            return;
        }

        PreloadHelper.getInstance().requestPreloadAd(adPlaces);
    }

}
