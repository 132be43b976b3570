/*
 * Turns an AdSource and the caller's sizing into a JSON ad request, AES-encrypts it and posts it
 * through AdHttpUtils to one of two endpoints chosen by adSource.isApiBidAd. requestAd stores its
 * arguments on the shared singleton, then builds the body with requestBidParam or with
 * requestParam (which nests getImp, and getImp reads the stored adCount). On success the callback
 * calls analyzeResponse, which checks the reply code and copies reply-level settings onto AdSource
 * and onto every ad parsed by getAdInfoPojo. It then gives the list to a new CommLayoutHelper, and
 * each failure path reports through the listener's onAdFailed.
 */
package com.yd.saas.s2s.sdk.helper;

import android.content.Context;
import android.text.TextUtils;

import com.yd.saas.common.rest.AdHttpUtils;
import com.yd.saas.common.saas.bean.AdSource;
import com.yd.saas.common.util.Check;
import com.yd.saas.config.http.HttpCallbackStringListener;
import com.yd.saas.config.http.NetDataUtils;
import com.yd.saas.config.utils.AesUtils;
import com.yd.saas.config.utils.DeviceUtil;
import com.yd.saas.config.utils.LogcatUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the ad request, encrypts and posts it, parses the reply into AdInfoPoJo objects and hands
 * them to CommLayoutHelper. analyzeResponse reads adType, imgWidth, imgHeight and mContextRef from
 * fields, which the reply callback sets back to its own request's values just before parsing.
 */
public class S2sRequestHelper {

    /**
     * Created lazily; volatile so the double-checked lock in getInstance hands other threads a
     * fully constructed object.
     */
    private static volatile S2sRequestHelper sInstance;
    /**
     * Held weakly; analyzeResponse passes mContextRef.get() to the layout step, which yields null
     * once the context has been collected.
     */
    private WeakReference<Context> mContextRef;

    /**
     * Request-scoped values written by requestAd; adType, imgWidth and imgHeight feed the layout
     * step, while adCount is read only by getImp.
     */
    private int adType;
    private int imgWidth;
    private int imgHeight;
    private int adCount;

    /**
     * Replaced by a new CommLayoutHelper on each successful parse, so it refers to the layout of
     * the most recent reply only.
     */
    public CommLayoutHelper commLayoutHelper;

    /**
     * The outer null test skips the lock once the instance exists; the inner test stops two
     * threads that both saw null from each creating one.
     */
    public static S2sRequestHelper getInstance() {
        if (sInstance == null) {
            synchronized (S2sRequestHelper.class) {
                if (sInstance == null) {
                    sInstance = new S2sRequestHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Body for the non-bid endpoint, with the timeout sent as the string "5000". putOpt skips null
     * values, so a null req_id is left out rather than sent. A JSONException is only printed, and
     * the partly filled object is still returned and posted.
     */
    private JSONObject requestParam(AdSource adSource) {
        JSONObject requestParam = new JSONObject();
        try {
            requestParam.putOpt("id", adSource.req_id);
            requestParam.putOpt("version", "2.7.3");
            // getImp reads the adCount field, so requestAd must store adCount before this runs.
            JSONObject imp = getImp(adSource);
            requestParam.putOpt("imp", imp);
            requestParam.putOpt("app", DeviceUtil.getAppInfo());
            requestParam.putOpt("device", DeviceUtil.getDeviceInfo());
            
            requestParam.putOpt("timeout", "5000");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestParam;
    }
    
    
    /**
     * Body for the bidding endpoint: there is no imp block, place_id carries adSource.tagid, and
     * the group, test and track ids are added. Null values are skipped by putOpt.
     */
    private JSONObject requestBidParam(AdSource adSource) {
        JSONObject requestParam = new JSONObject();
        try {
            requestParam.putOpt("id", adSource.req_id);
            requestParam.putOpt("version", "2.7.3");
            requestParam.putOpt("place_id", adSource.tagid);
            requestParam.putOpt("app", DeviceUtil.getAppInfo());
            requestParam.putOpt("device", DeviceUtil.getDeviceInfo());
            requestParam.putOpt("group_id", adSource.group_id);//分组id
            requestParam.putOpt("test_id", adSource.test_id);//测试id
            requestParam.putOpt("track_id", adSource.track_id);//跟踪流id

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestParam;
    }
    
    /**
     * Returns silently when there is no listener, since every outcome is reported through it. Any
     * exception from parsing, enrichment or layout is caught and reported as onAdFailed with the
     * exception's message.
     */
    private void analyzeResponse(String response, OnYqAdListener mOnAdListener, AdSource adSource) {
        if (mOnAdListener == null) return;
        if (TextUtils.isEmpty(response)) {
            mOnAdListener.onAdFailed(new S2SYdError("return null-string response"));
            return;
        }

        try {
            
            // Whatever parseResponseNew throws, or a null result dereferenced on the next line,
            // ends in the catch below.
            JSONObject adInfoJson = NetDataUtils.parseResponseNew(response);
            // A missing code defaults to -1 and fails at once; every other value carries on to the
            // ads check.
            int code = adInfoJson.optInt("code", -1);
            if (code == -1) {
                mOnAdListener.onAdFailed(new S2SYdError("ret==" + code));
                return;
            }
            JSONArray jArray = adInfoJson.optJSONArray("ads");
            
            List<AdInfoPoJo> adInfoPoJoList = new ArrayList<>();
            // Both adSource ids are overwritten only by a nonzero adv_id; 0 or a missing key keeps
            // the ids already set.
            int adv_id = adInfoJson.optInt("adv_id", 0);
            if (adv_id != 0) {
                adSource.adv_id = adv_id;
                adSource.mAdv_id = adv_id;
            }
            final int hotspot_type = adInfoJson.optInt("hotspot_type");
            // Defaults to "S" when absent; it is combined with adSource.is_download below to set
            // each ad's download-dialog flag.
            final String is_button = adInfoJson.optString("is_download", "S");
            final String mHotspot = adInfoJson.optString("hotspot");
            
            final double sensitivity;
            // Bidding replies carry their own settings: adSource re-parses the whole reply, and
            // sensitivity, close button type, countdown and button size default to 50, "A", 5 and
            // 50. Non-bid replies reuse the sensitivity already on adSource.
            if (adSource.isApiBidAd) {
                adSource.parseJson(adInfoJson);
                sensitivity = adInfoJson.optInt("sensitivity", 50);
                adSource.setCloseButtonShow(adInfoJson.optString("close_button_type", "A"));
                adSource.count_down = adInfoJson.optInt("count_down", 5);
                adSource.button_size = adInfoJson.optInt("button_size", 50);
            } else {
                sensitivity = adSource.sensitivity;
            }
            final int template_type_id = adInfoJson.optInt("template_type_id");
            final int left_right_margin = adInfoJson.optInt("left_right_margin");
            final int top_bottom_margin = adInfoJson.optInt("top_bottom_margin");
            
            // optJSONObject returns null for a non-object entry, and getAdInfoPojo dereferences
            // its argument, so such an entry throws and fails the whole reply through the catch.
            if (jArray != null && jArray.length() > 0) {
                for (int i = 0; i < jArray.length(); i++) {
                    adInfoPoJoList.add(getAdInfoPojo(jArray.optJSONObject(i)));
                }
            }
            // Covers both a missing ads array and an empty one.
            if (adInfoPoJoList.size() == 0) {
                mOnAdListener.onAdFailed(new S2SYdError("adInfoList is empty"));
                return;
            }
            // Reply-level values are copied onto every ad, so each AdInfoPoJo carries its own
            // layout and swipe settings for the layout step.
            for (int i = 0; i < adInfoPoJoList.size(); i++) {
                adInfoPoJoList.get(i).hotspot = mHotspot;//热点
                adInfoPoJoList.get(i).hotspot_type = hotspot_type;
                adInfoPoJoList.get(i).template_type_id = template_type_id;//模板id
                adInfoPoJoList.get(i).left_right_margin = left_right_margin;//左右留白
                adInfoPoJoList.get(i).top_bottom_margin = top_bottom_margin;//上下留白
                adInfoPoJoList.get(i).sensitivity = sensitivity;//上下滑敏感度
                adInfoPoJoList.get(i).isApiBidAd = adSource.isApiBidAd;
                
                // The flag is set unless both values equal "S". Example: slot "S" with the reply
                // key missing (defaulting to "S") leaves it unset; slot "S" with reply "D", or a
                // null slot value, sets it.
                if (!"S".equals(adSource.is_download) || !"S".equals(is_button)) {
                    adInfoPoJoList.get(i).isShowDownloadDialog = true;
                }
            }
            // getAdInfoPojo assigns creative on every ad it returns, so ctype is read without a
            // null check here.
            AdInfoPoJo adInfoPoJo = Check.findFirstNonNull(adInfoPoJoList);
            if (adInfoPoJo != null) {
                adSource.setCtype(adInfoPoJo.creative.ctype);
                adSource.setTitle(adInfoPoJo.title);
                adSource.setDesc(adInfoPoJo.description);
            }
            // viewManager receives the adType and size fields that the callback set just before
            // this call.
            commLayoutHelper = new CommLayoutHelper();
            commLayoutHelper.viewManager(mContextRef.get(), adInfoPoJoList, adType, imgWidth, imgHeight, mOnAdListener);


        } catch (Exception e) {
            e.printStackTrace();
            mOnAdListener.onAdFailed(new S2SYdError(e.getMessage()));
        }

    }

    /**
     * Maps one ads entry to an AdInfoPoJo; the opt getters turn missing keys into empty strings or
     * 0. With no creative object it still returns an empty Creative with no video or icon and an
     * empty imgs list. Title, description, the first image, video URL, duration, end URL and icon
     * URL are written both into the nested objects and onto the flat AdInfoPoJo fields.
     */
    private AdInfoPoJo getAdInfoPojo(JSONObject jObject) {

        AdInfoPoJo adInfoPoJo = new AdInfoPoJo();
        adInfoPoJo.adid = jObject.optString("adid");//id
        adInfoPoJo.advName = jObject.optString("adv_name", "广告");//广告名
        adInfoPoJo.ac_type = jObject.optString("ac_type");//点击类型
        adInfoPoJo.price = jObject.optInt("price");
        adInfoPoJo.click_url = jObject.optString("landing_page");//着陆页
        adInfoPoJo.deep_url = jObject.optString("deeplink_url");//deeplink
        adInfoPoJo.download_url = jObject.optString("download_url");
        adInfoPoJo.app_package = jObject.optString("app_package");
        adInfoPoJo.ad_logo = jObject.optString("ad_logo");
        adInfoPoJo.app_name = jObject.optString("app_name");
        adInfoPoJo.advertiser_name = jObject.optString("advertiser_name");
        adInfoPoJo.app_version = jObject.optString("app_version");
        adInfoPoJo.package_size_bytes = jObject.optString("package_size_bytes");
        adInfoPoJo.permissions_url = jObject.optString("permissions_url");
        adInfoPoJo.privacy_agreement = jObject.optString("privacy_agreement");

        adInfoPoJo.permission_list = jObject.optJSONArray("permission_list");
        adInfoPoJo.app_intro_url = jObject.optString("app_intro_url");

        adInfoPoJo.wxAppId = jObject.optString("wx_app_id");//微信appid
        adInfoPoJo.miniProgramOriginId = jObject.optString("wx_mini_pro_id");//小程序原始id
        adInfoPoJo.miniPath = jObject.optString("wx_mini_pro_path");//page/index/index?id=xxx
        JSONObject jsonCreative = jObject.optJSONObject("creative");//创意

        // Stays null when there is no creative, so the video block below is skipped.
        JSONObject jsonVideo = null;
        JSONObject jsonInfo;
        AdInfoPoJo.Creative creative = new AdInfoPoJo.Creative();
        if (jsonCreative != null) {
            creative.cid = jsonCreative.optString("cid");
            creative.ctype = jsonCreative.optInt("ctype");
            creative.title = jsonCreative.optString("title");
            adInfoPoJo.title = jsonCreative.optString("title");
            creative.desc = jsonCreative.optString("desc");
            adInfoPoJo.description = jsonCreative.optString("desc");
            creative.button = jsonCreative.optString("button");
            creative.brand = jsonCreative.optString("brand");
            jsonVideo = jsonCreative.optJSONObject("video");
        }

        // Attached to creative only when the creative had a video object; otherwise this instance
        // is dropped.
        AdInfoPoJo.Video video = new AdInfoPoJo.Video();
        if (jsonVideo != null) {
            video.video_url = jsonVideo.optString("video_url");
            adInfoPoJo.video_url = jsonVideo.optString("video_url");
            video.width = jsonVideo.optInt("width");
            video.height = jsonVideo.optInt("height");
            video.duration = jsonVideo.optInt("duration");
            adInfoPoJo.VIDEO_TIME = jsonVideo.optInt("duration");
            video.size = jsonVideo.optLong("size");
            video.end_url = jsonVideo.optString("end_url");
            adInfoPoJo.end_html = jsonVideo.optString("end_url");
            jsonInfo = jsonVideo.optJSONObject("cover");
            if (jsonInfo != null) {
                AdInfoPoJo.Img img = new AdInfoPoJo.Img();
                img.url = jsonInfo.optString("url");
                img.width = jsonInfo.optInt("width");
                img.height = jsonInfo.optInt("height");
                video.cover = img;
            }
            creative.video = video;
        }

        // Every image goes into creative.imgs, but only index 0 also sets img_url, width and
        // height on the ad. A non-object entry makes optJSONObject return null, and the next
        // dereference throws and fails the reply.
        JSONArray jImgs = jsonCreative == null ? null : jsonCreative.optJSONArray("imgs");
        List<AdInfoPoJo.Img> imgs = new ArrayList<>();
        if (jImgs != null) {
            for (int i = 0; i < jImgs.length(); i++) {
                jsonInfo = jImgs.optJSONObject(i);
                AdInfoPoJo.Img img = new AdInfoPoJo.Img();
                img.url = jsonInfo.optString("url");
                img.width = jsonInfo.optInt("width");
                img.height = jsonInfo.optInt("height");
                imgs.add(img);
                if (i == 0) {
                    adInfoPoJo.img_url = jsonInfo.optString("url");
                    adInfoPoJo.width = jsonInfo.optInt("width");
                    adInfoPoJo.height = jsonInfo.optInt("height");
                }
            }
        }
        creative.imgs = imgs;

        // Only an icon object in the creative attaches imgIcon and sets logo_icon; otherwise
        // creative.icon keeps its default.
        JSONObject jsonInfo1 = jsonCreative == null ? null : jsonCreative.optJSONObject("icon");
        AdInfoPoJo.Img imgIcon = new AdInfoPoJo.Img();
        if (jsonInfo1 != null) {
            imgIcon.url = jsonInfo1.optString("url");
            imgIcon.width = jsonInfo1.optInt("width");
            imgIcon.height = jsonInfo1.optInt("height");
            creative.icon = imgIcon;
            adInfoPoJo.logo_icon = jsonInfo1.optString("url");
        }
        adInfoPoJo.creative = creative;
        // Each tracking array below is appended to its list element by element in reply order; a
        // missing or empty array adds nothing. The adds rely on AdInfoPoJo creating each list.
        JSONArray impress_notice_urls = jObject.optJSONArray("imp_notice_urls");
        if (impress_notice_urls != null && impress_notice_urls.length() > 0) {
            for (int i = 0; i < impress_notice_urls.length(); i++) {
                adInfoPoJo.impress_notice_urls.add(impress_notice_urls.optString(i));
            }
        }
        // Bid win and loss notice URLs are kept per ad.
        JSONArray notice_success_urls = jObject.optJSONArray("notice_success_urls");//竞价成功
        if (notice_success_urls != null && notice_success_urls.length() > 0) {
            for (int i = 0; i < notice_success_urls.length(); i++) {
                adInfoPoJo.notice_success_urls.add(notice_success_urls.optString(i));
            }
        }
        JSONArray notice_failed_urls = jObject.optJSONArray("notice_failed_urls");//竞价失败
        if (notice_failed_urls != null && notice_failed_urls.length() > 0) {
            for (int i = 0; i < notice_failed_urls.length(); i++) {
                adInfoPoJo.notice_failed_urls.add(notice_failed_urls.optString(i));
            }
        }
        
        
        
        JSONArray clickUrls = jObject.optJSONArray("click_notice_urls");
        if (clickUrls != null && clickUrls.length() > 0) {
            for (int i = 0; i < clickUrls.length(); i++) {
                adInfoPoJo.click_notice_urls.add(clickUrls.optString(i));
            }
        }

        // Reply keys and field names differ here and in several blocks below
        // (dpsuccess_notice_urls fills deeplink_notice_urls), so trace a URL by its reply key.
        JSONArray deeplinkSuccessUrls = jObject.optJSONArray("dpsuccess_notice_urls");
        if (deeplinkSuccessUrls != null && deeplinkSuccessUrls.length() > 0) {
            for (int i = 0; i < deeplinkSuccessUrls.length(); i++) {
                adInfoPoJo.deeplink_notice_urls.add(deeplinkSuccessUrls.optString(i));
            }
        }
        JSONArray videoEndUrls = jObject.optJSONArray("video_end_notice_urls");
        if (videoEndUrls != null && videoEndUrls.length() > 0) {
            for (int i = 0; i < videoEndUrls.length(); i++) {
                adInfoPoJo.playing_end_notice_urls.add(videoEndUrls.optString(i));
            }
        }
        JSONArray downloadStartUrls = jObject.optJSONArray("download_start_notice_urls");
        if (downloadStartUrls != null && downloadStartUrls.length() > 0) {
            for (int i = 0; i < downloadStartUrls.length(); i++) {
                adInfoPoJo.download_start_notice_urls.add(downloadStartUrls.optString(i));
            }
        }
        // download_end_notice_urls fills download_notice_urls; the install end key below fills
        // install_end_notice_urls.
        JSONArray download_urls = jObject.optJSONArray("download_end_notice_urls");
        if (download_urls != null && download_urls.length() > 0) {
            for (int i = 0; i < download_urls.length(); i++) {
                adInfoPoJo.download_notice_urls.add(download_urls.optString(i));
            }
        }
        JSONArray installStartUrls = jObject.optJSONArray("install_start_notice_urls");
        if (installStartUrls != null && installStartUrls.length() > 0) {
            for (int i = 0; i < installStartUrls.length(); i++) {
                adInfoPoJo.install_start_notice_urls.add(installStartUrls.optString(i));
            }
        }
        JSONArray install_urls = jObject.optJSONArray("install_end_notice_urls");
        if (install_urls != null && install_urls.length() > 0) {
            for (int i = 0; i < install_urls.length(); i++) {
                adInfoPoJo.install_end_notice_urls.add(install_urls.optString(i));
            }
        }

        JSONArray openUrls = jObject.optJSONArray("open_notice_urls");
        if (openUrls != null && openUrls.length() > 0) {
            for (int i = 0; i < openUrls.length(); i++) {
                adInfoPoJo.open_notice_urls.add(openUrls.optString(i));
            }
        }

        JSONArray videoViewUrls = jObject.optJSONArray("video_view_urls");
        if (videoViewUrls != null && videoViewUrls.length() > 0) {
            for (int i = 0; i < videoViewUrls.length(); i++) {
                adInfoPoJo.video_view_urls.add(videoViewUrls.optString(i));
            }
        }
        // The close key holds the URLs stored in closes.
        JSONArray closes = jObject.optJSONArray("close");
        if (closes != null && closes.length() > 0) {
            for (int i = 0; i < closes.length(); i++) {
                adInfoPoJo.closes.add(closes.optString(i));
            }
        }
        JSONArray videoStart = jObject.optJSONArray("video_start_notice_urls");
        if (videoStart != null && videoStart.length() > 0) {
            for (int i = 0; i < videoStart.length(); i++) {
                adInfoPoJo.video_start_notice_urls.add(videoStart.optString(i));
            }
        }
        JSONArray video_pause_notice_urls = jObject.optJSONArray("video_pause_notice_urls");
        if (video_pause_notice_urls != null && video_pause_notice_urls.length() > 0) {
            for (int i = 0; i < video_pause_notice_urls.length(); i++) {
                adInfoPoJo.video_pause_notice_urls.add(video_pause_notice_urls.optString(i));
            }
        }
        JSONArray video_fullscreen_notice_urls = jObject.optJSONArray("video_fullscreen_notice_urls"); // 全屏
        if (video_fullscreen_notice_urls != null && video_fullscreen_notice_urls.length() > 0) {
            for (int i = 0; i < video_fullscreen_notice_urls.length(); i++) {
                adInfoPoJo.video_fullscreen_notice_urls.add(video_fullscreen_notice_urls.optString(i));
            }
        }
        JSONArray video_continue_notice_urls = jObject.optJSONArray("video_continue_notice_urls"); // 恢复播放
        if (video_continue_notice_urls != null && video_continue_notice_urls.length() > 0) {
            for (int i = 0; i < video_continue_notice_urls.length(); i++) {
                adInfoPoJo.video_continue_notice_urls.add(video_continue_notice_urls.optString(i));
            }
        }
        JSONArray video_skip_notice_urls = jObject.optJSONArray("video_skip_notice_urls"); // 跳过视频
        if (video_skip_notice_urls != null && video_skip_notice_urls.length() > 0) {
            for (int i = 0; i < video_skip_notice_urls.length(); i++) {
                adInfoPoJo.video_skip_notice_urls.add(video_skip_notice_urls.optString(i));
            }
        }
        
        JSONArray video_mute_notice_urls = jObject.optJSONArray("video_mute_notice_urls"); // 视频静音
        if (video_mute_notice_urls != null && video_mute_notice_urls.length() > 0) {
            for (int i = 0; i < video_mute_notice_urls.length(); i++) {
                adInfoPoJo.video_mute_notice_urls.add(video_mute_notice_urls.optString(i));
            }
        }
        JSONArray video_first_quartile_notice_urls = jObject.optJSONArray("video_first_quartile_notice_urls"); // 视频1/4播放进度时上报
        if (video_first_quartile_notice_urls != null && video_first_quartile_notice_urls.length() > 0) {
            for (int i = 0; i < video_first_quartile_notice_urls.length(); i++) {
                adInfoPoJo.video_first_quartile_notice_urls.add(video_first_quartile_notice_urls.optString(i));
            }
        }
        JSONArray video_midpoint_notice_urls = jObject.optJSONArray("video_midpoint_notice_urls"); // 视频1/2播放进度时上报
        if (video_midpoint_notice_urls != null && video_midpoint_notice_urls.length() > 0) {
            for (int i = 0; i < video_midpoint_notice_urls.length(); i++) {
                adInfoPoJo.video_midpoint_notice_urls.add(video_midpoint_notice_urls.optString(i));
            }
        }
        JSONArray video_third_quartile_notice_urls = jObject.optJSONArray("video_third_quartile_notice_urls"); 
        if (video_third_quartile_notice_urls != null && video_third_quartile_notice_urls.length() > 0) {
            for (int i = 0; i < video_third_quartile_notice_urls.length(); i++) {
                adInfoPoJo.video_third_quartile_notice_urls.add(video_third_quartile_notice_urls.optString(i));
            }
        }
        JSONArray app_installed_notice_urls = jObject.optJSONArray("app_installed_notice_urls"); // 安装成功
        if (app_installed_notice_urls != null && app_installed_notice_urls.length() > 0) {
            for (int i = 0; i < app_installed_notice_urls.length(); i++) {
                adInfoPoJo.app_installed_notice_urls.add(app_installed_notice_urls.optString(i));
            }
        }
        JSONArray dpAttempt_notice_urls = jObject.optJSONArray("dp_attempt_notice_urls"); // 唤醒上报
        if (dpAttempt_notice_urls != null && dpAttempt_notice_urls.length() > 0) {
            for (int i = 0; i < dpAttempt_notice_urls.length(); i++) {
                adInfoPoJo.dp_attempt_notice_urls.add(dpAttempt_notice_urls.optString(i));
            }
        }
        
        JSONArray dpfail_notice_urls = jObject.optJSONArray("dpfail_notice_urls"); // 唤醒失败
        if (dpfail_notice_urls != null && dpfail_notice_urls.length() > 0) {
            for (int i = 0; i < dpfail_notice_urls.length(); i++) {
                adInfoPoJo.dpfail_notice_urls.add(dpfail_notice_urls.optString(i));
            }
        }
        return adInfoPoJo;
    }

    //封装请求所需 不同参数
    private JSONObject getImp(AdSource adSource) {
        // Placement block for the non-bid request only; adcount is the field set by requestAd,
        // which is at least 1 when the call comes through YDSDK's Builder.
        JSONObject imp = new JSONObject();
        try {
            
            imp.putOpt("adcount", adCount);
            imp.putOpt("adv_id", adSource.adv_id);
            imp.putOpt("tagid", adSource.tagid);
            imp.putOpt("place_id", adSource.place_id);
            
            imp.putOpt("bidfloor", adSource.bidfloor);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return imp;
    }

    /**
     * Fields are written first because requestParam reads adCount through getImp. The anonymous
     * callback captures this call's own arguments for use when the reply arrives.
     */
    public void requestAd(WeakReference<Context> contextRef, int adType, int imgWidth, int imgHeight, int adCount, OnYqAdListener onAdListener, AdSource adSource) {
        this.mContextRef = contextRef;
        this.adType = adType;
        this.imgWidth = imgWidth;
        this.imgHeight = imgHeight;
        this.adCount = adCount;
        
        
        final String url;
        final JSONObject jsonObject;
        if (adSource.isApiBidAd) {
            url = "https://ad-server.example:8080/ad/api_bidding";
            jsonObject = requestBidParam(adSource);
        } else {
            url = "https://ad-server.example:8080/ad/bid";
            jsonObject = requestParam(adSource);
        }
        
        
        // Only the encrypted string is posted; the reply text goes to parseResponseNew inside
        // analyzeResponse.
        final String postDada = AesUtils.encrypt(jsonObject.toString());

        AdHttpUtils.getInstance().doPost(url, postDada, new HttpCallbackStringListener() {
            @Override
            public void onSuccess(String response) {
                
                // The fields are reset from this call's captured arguments because another
                // requestAd on the shared instance may have overwritten them while this post was
                // in flight.
                S2sRequestHelper.this.mContextRef = contextRef;
                S2sRequestHelper.this.adType = adType;
                S2sRequestHelper.this.imgWidth = imgWidth;
                S2sRequestHelper.this.imgHeight = imgHeight;
                analyzeResponse(response, onAdListener, adSource);
                
            }

            @Override
            public void onError(Exception e) {
                // The error is logged even without a listener; the message passed on may be null.
                LogcatUtil.e(e.getMessage());
                if (onAdListener == null) return;
                onAdListener.onAdFailed(new S2SYdError(e.getMessage()));
            }

            @Override
            public void onJump(String jumpServer) {

            }
        });
    }
}
