/*
 * Adapts a server-to-server native ad source into the host framework's self-rendered native ads.
 * handle builds a NativeReq whose listener stores the raw ads when they arrive, wraps each one
 * through packageObject into a YdNativePojo, and passes the list to onLoadedEvent. Each wrapped ad
 * writes touch positions and times into its AdInfoPoJo and reports clicks through
 * adViewClickDispose. Unless reporting is manual, it reports display through a ViewVisibleHelper
 * kept in the shared visibleHelpers list. Bidding outcomes are reported for every stored ad,
 * destroy releases the helpers, and soundControl updates every video view created so far.
 */
package com.yd.saas.s2s;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.yd.saas.base.adapter.AdViewNativeAdapter;
import com.yd.saas.base.annotation.Advertiser;
import com.yd.saas.base.bidding.BiddingResult;
import com.yd.saas.base.widget.ErrorInfo;
import com.yd.saas.common.pojo.YdDownloadAppInfo;
import com.yd.saas.common.pojo.YdNativePojo;
import com.yd.saas.common.util.ImageUtils;
import com.yd.saas.config.utils.DeviceUtil;
import com.yd.saas.config.utils.LogcatUtil;
import com.yd.saas.s2s.sdk.ad.NativeReq;
import com.yd.saas.s2s.sdk.helper.AdInfoPoJo;
import com.yd.saas.s2s.sdk.helper.CommJumpHelper;
import com.yd.saas.s2s.sdk.helper.CommReportHelper;
import com.yd.saas.s2s.sdk.helper.OnYqAdListener;
import com.yd.saas.s2s.sdk.helper.S2SYdError;
import com.yd.saas.s2s.sdk.helper.ViewVisibleHelper;
import com.yd.saas.s2s.sdk.util.CommonUtil;
import com.yd.saas.s2s.sdk.util.S2SVideoPlayListener;
import com.yd.saas.s2s.sdk.util.S2SVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自渲染
 */
@Advertiser(5)
public class S2SNativeAdapter extends AdViewNativeAdapter implements BiddingResult {

    /**
     * Raw ads from the latest response; biddingResult reads them, so it reports nothing until a
     * response has arrived.
     */
    private List<AdInfoPoJo> adData;

    private NativeReq nativeReq;

    /**
     * Visibility helpers for all wrapped ads; bindViewGroup checks membership here to decide
     * whether to reuse its helper, and destroy empties the list.
     */
    private List<ViewVisibleHelper> visibleHelpers = new ArrayList<>();

    /**
     * Every video view packageObject creates, added whether or not the ad is a video, so
     * soundControl reaches each of them.
     */
    private List<S2SVideoView> videoList = new ArrayList<>();

    /**
     * Reports the click, jumps only when getActivityValid yields an activity, copies a non-empty
     * creative id onto the ad source, then raises the click event with the ad's position in the
     * response.
     */
    private void adViewClickDispose(int finalI, AdInfoPoJo adInfoPoJo) {
        CommReportHelper.getInstance().reportClick(adInfoPoJo);
        getActivityValid().ifPresent(activity -> CommJumpHelper.getInstance().jump(activity, adInfoPoJo));
        if (adInfoPoJo != null && adInfoPoJo.creative != null && !TextUtils.isEmpty(adInfoPoJo.creative.cid)) {
            getAdSource().creative_id = adInfoPoJo.creative.cid;
        }
        onClickedEvent(finalI);
    }

    /**
     * Wraps one ad for the host; index is the ad's position in the response and is passed to the
     * click and show events.
     */
    private YdNativePojo packageObject(AdInfoPoJo adInfo, int index) {
        // A video view is created for every ad, but getAdView returns it only for video creatives.
        S2SVideoView videoView = new S2SVideoView(getContext());

        videoView.setSoundEnable(isSoundEnable());
        // One-element holder so the anonymous pojo can return the CustomizeVideo that is assigned
        // only after the pojo has been built.
        final YdNativePojo.CustomizeVideo[] adVideo = new YdNativePojo.CustomizeVideo[1];
        YdNativePojo ydNativePojo = new YdNativePojo() {
            // Per-ad state: the exposure flag and the helper survive repeated bindViewGroup calls
            // on the same pojo.
            private boolean isReportExposure = false;
            private ViewVisibleHelper visibleHelper;

            @Override
            public void render() {

            }

            @Override
            public void bindClickViews(List<View> clickViews) {
                // Down and up points are stored both relative to the view and on screen; a down at
                // (10, 20) in a view whose screen origin is (100, 300) stores abs_down 110, 320.
                // Times here come from System.currentTimeMillis.
                for (View view : clickViews) {
                    //绑定touch  方便获取时间
                    view.setOnTouchListener((v, event) -> {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            adInfo.down_x = (int) event.getX();
                            adInfo.down_y = (int) event.getY();
                            int[] location = new int[2];
                            v.getLocationOnScreen(location);
                            adInfo.abs_down_x = adInfo.down_x + location[0];
                            adInfo.abs_down_y = adInfo.down_y + location[1];
                            adInfo.DOWN_TIME = System.currentTimeMillis();
                        }
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            adInfo.up_x = (int) event.getX();
                            adInfo.up_y = (int) event.getY();
                            int[] location = new int[2];
                            v.getLocationOnScreen(location);
                            adInfo.abs_up_x = adInfo.up_x + location[0];
                            adInfo.abs_up_y = adInfo.up_y + location[1];
                            adInfo.UP_TIME = System.currentTimeMillis();
                        }
                        // Returning false leaves the touch unconsumed, so the click listener set
                        // below still receives the click.
                        return false;
                    });
                    //view点击事件
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clicks rejected by CommonUtil.isValidClick are dropped before any
                            // report or event.
                            if (!CommonUtil.isValidClick()) return;
                            if (adInfo != null) {
                                adViewClickDispose(index, adInfo);
                            }
                        }
                    });

                }

            }

            @Override
            public View getAdView() {
                // A view is returned only for ctype 2 creatives that have a non-empty video_url;
                // every other ad yields null.
                if (adInfo != null && adInfo.creative != null && !TextUtils.isEmpty(adInfo.video_url) && adInfo.creative.ctype == 2) {

                    videoView.setVideo(adInfo);
                    videoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Progress is stored as given and in whole seconds; the division
                            // truncates, so 12500 becomes 12.
                            adInfo.PROGRESS = videoView.getProgress();
                            adInfo.PROGRESS_SEC = videoView.getProgress() / 1000L;
                            adViewClickDispose(index, adInfo);
                        }
                    });
                    return videoView;
                }
                return null;
            }

            @Override
            public void bindViewGroup(ViewGroup viewGroup) {
                // With manual reporting no helper is bound, so no automatic display report and no
                // show event come from here.
                if (!isManualReport()) {
                    // One helper exists per ad. The first call creates it with this ad's
                    // callback, and later calls only bind the new view group.
                    if (visibleHelper == null || !visibleHelpers.contains(visibleHelper)) {
                        // The isReportExposure guard makes the display report and onShowEvent
                        // happen at most once per wrapped ad, even when destroy has cleared the
                        // helpers and a new one is created.
                        visibleHelper = ViewVisibleHelper.bind(viewGroup, () -> {
                            if (!isReportExposure) {
                                isReportExposure = true;
                                // The size recorded is the container's size at the moment the
                                // callback runs.
                                adInfo.realWidth = viewGroup.getWidth();
                                adInfo.realHeight = viewGroup.getHeight();
                                CommReportHelper.getInstance().reportDisplay(adInfo, isCache());
                                if (adInfo.creative != null && !TextUtils.isEmpty(adInfo.creative.cid)) {
                                    getAdSource().creative_id = adInfo.creative.cid;
                                }
                                // From exposure on, the container also records touch points, with
                                // times from DeviceUtil.getBootTime.
                                viewGroup.setOnTouchListener((v, event) -> {
                                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                        adInfo.down_x = (int) event.getX();
                                        adInfo.down_y = (int) event.getY();
                                        int[] location = new int[2];
                                        v.getLocationOnScreen(location);
                                        adInfo.abs_down_x = adInfo.down_x + location[0];
                                        adInfo.abs_down_y = adInfo.down_y + location[1];
                                        adInfo.DOWN_TIME = DeviceUtil.getBootTime();
                                    }
                                    if (event.getAction() == MotionEvent.ACTION_UP) {
                                        adInfo.up_x = (int) event.getX();
                                        adInfo.up_y = (int) event.getY();
                                        int[] location = new int[2];
                                        v.getLocationOnScreen(location);
                                        adInfo.abs_up_x = adInfo.up_x + location[0];
                                        adInfo.abs_up_y = adInfo.up_y + location[1];
                                        adInfo.UP_TIME = DeviceUtil.getBootTime();
                                    }
                                    return false;
                                });
                                onShowEvent(index);
                            }
                        });
                        // Registered so destroy can release it and later binds of this ad reuse
                        // it.
                        visibleHelpers.add(visibleHelper);
                    } else {
                        // The reused helper attaches the new group, but its callback still holds
                        // the group from the first bind for size and touch tracking.
                        visibleHelper.bindView(viewGroup);
                    }
                }
            }

            @Override
            public CustomizeVideo getCustomVideo() {
                // Null unless the ad qualified as a video below.
                return adVideo[0];
            }
        };
        ydNativePojo.setTitle(adInfo.title);
        ydNativePojo.setDesc(adInfo.description);
        ydNativePojo.setIconUrl(adInfo.logo_icon);
        ydNativePojo.setImgUrl(adInfo.img_url);
        ydNativePojo.setAppPage(adInfo.click_url);
        ydNativePojo.setAcType(adInfo.ac_type);
        // VIDEO_TIME is multiplied by 1000, so 15 becomes 15000.
        ydNativePojo.setVideoDuration(adInfo.VIDEO_TIME * 1000);
        // A failure building the corner mark is printed and ignored, so the ad is still wrapped
        // without one.
        try {
            ydNativePojo.setCornerMark(ImageUtils.textToAdLogo(adInfo.advName));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        ydNativePojo.setAdOriginName(adInfo.advName);
        getAdSource().price = adInfo.price;
        // The ad price is written to both price and bidfloor of the ad source, and the assigned
        // value becomes the ECPM.
        ydNativePojo.setECPM(getAdSource().bidfloor = adInfo.price);
        // ac_type "1" gets the label for starting a download; any other value, including null,
        // gets the label for viewing details.
        ydNativePojo.setBtnText("1".equals(adInfo.ac_type) ? "开始下载" : "查看详情");
        // Playback events are forwarded only when the host has set a video event listener on this
        // pojo.
        videoView.setVideoPlayListener(new S2SVideoPlayListener() {
            @Override
            public void onVideoPlayComplete() {
                if (ydNativePojo.getVideoEventListener() != null) {
                    ydNativePojo.getVideoEventListener().onVideoComplete(ydNativePojo);
                }
            }

            @Override
            public void onVideoPlayError(int errorType, int position) {
                if (ydNativePojo.getVideoEventListener() != null) {
                    ydNativePojo.getVideoEventListener().onVideoError(ydNativePojo);
                }
            }

            @Override
            public void onVideoPlayStart() {
                if (ydNativePojo.getVideoEventListener() != null) {
                    ydNativePojo.getVideoEventListener().onVideoStart(ydNativePojo);
                }
            }
        });
        videoList.add(videoView);
        // Same video test as getAdView, so getCustomVideo is non-null exactly when getAdView
        // returns the video view.
        if (adInfo.creative != null && !TextUtils.isEmpty(adInfo.video_url) && adInfo.creative.ctype == 2) {
            adVideo[0] = new YdNativePojo.CustomizeVideo() {
                @Override
                public String getVideoUrl() {
                    return adInfo.video_url;
                }

                @Override
                public void reportVideoAutoStart() {

                }

                @Override
                public void reportVideoStart() {
                    // Start and finish reports both carry the ad's VIDEO_TIME.
                    CommReportHelper.getInstance().reportVideoStart(adInfo,adInfo.VIDEO_TIME);
                }

                @Override
                public void reportVideoContinue(long location) {

                }

                @Override
                public void reportVideoError(long location, int errorCode, int what) {

                }

                @Override
                public void reportVideoStartError(int errorCode, int what) {

                }

                @Override
                public void reportVideoPause(long location) {

                }

                @Override
                public void reportVideoBreak(long location) {

                }

                @Override
                public void reportVideoFinish() {
                    CommReportHelper.getInstance().reportVideoEnd(adInfo, adInfo.VIDEO_TIME);
                }


            };
        }
        // Download details are attached only to app ads with a non-empty download URL.
        if (adInfo.isAppAd() && !TextUtils.isEmpty(adInfo.download_url)) {
            YdDownloadAppInfo ydDownloadAppInfo = new YdDownloadAppInfo();
            ydDownloadAppInfo.setAppVersion(adInfo.app_version);
            ydDownloadAppInfo.setDevelopers(adInfo.advertiser_name);
            ydDownloadAppInfo.setPrivacyProtocolUrl(adInfo.privacy_agreement);
            ydDownloadAppInfo.setPermissionProtocolUrl(adInfo.permissions_url);
            ydDownloadAppInfo.setAppName(adInfo.app_name);
            ydDownloadAppInfo.setFunctionUrl(adInfo.app_intro_url);
            ydNativePojo.setAppInfo(ydDownloadAppInfo);
        }

        return ydNativePojo;
    }


    /**
     * Each stored ad has its price overwritten with the settlement price before the success or
     * failure report; a null or empty list reports nothing.
     */
    @Override
    public void biddingResult(boolean isWin, int price, int returnType, int code) {
        if (adData != null && adData.size() != 0) {
            if (isWin) {
                for (AdInfoPoJo infoPoJo : adData) {
                    infoPoJo.price = price;
                    CommReportHelper.getInstance().reportApiBidSuccess(infoPoJo);
                }
            } else {
                for (AdInfoPoJo infoPoJo : adData) {
                    infoPoJo.price = price;
                    CommReportHelper.getInstance().reportApiBidFail(infoPoJo);
                }
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // A cached ad keeps its request object.
        if (nativeReq != null && !isCache()) {
            nativeReq = null;
        }
        // The helpers are cleared so that a later bind creates a new one.
        for (ViewVisibleHelper helper : visibleHelpers) {
            helper.destroy();
        }
        visibleHelpers.clear();
    }

    @Override
    public void handle(Activity activity) {
        LogcatUtil.d("YdSDK-S2S-Native", "handle");
        // Only onNativeAdReceived and onAdFailed drive the adapter's lifecycle; the other
        // callbacks just log.
        nativeReq = new NativeReq(getAdSource(), activity, getKey(), getAdCount(), new OnYqAdListener() {
            @Override
            public void onADExposure() {
                LogcatUtil.d("YdSDK-S2S-Native", "onADExposure");
            }

            @Override
            public void onAdClick(String url) {
                LogcatUtil.d("YdSDK-S2S-Native", "onAdClick");
            }

            @Override
            public void onAdClose(View view) {

            }

            @Override
            public void onAdFailed(S2SYdError problem) {
                LogcatUtil.d("YdSDK-S2S-Native", "onAdFailed:" + problem.toString());
                ErrorInfo errorInfo = new ErrorInfo();
                // The numeric advertiser id is turned into a string for ErrorInfo.
                errorInfo.adv_id = getAdSource().adv_id + "";
                errorInfo.tagid = getAdSource().tagid;
                errorInfo.code = problem.getCode() + "";
                errorInfo.msg = problem.getMsg();
                disposeError(errorInfo);
            }

            @Override
            public void onAdViewReceived(View view) {
                LogcatUtil.d("YdSDK-S2S-Native", "onAdViewReceived");
            }

            @Override
            public void onNativeAdReceived(List<AdInfoPoJo> nativeADPojos) {
                LogcatUtil.d("YdSDK-S2S-Native", "onNativeAdReceived");
                // Kept for biddingResult, which reports on this same list.
                adData = nativeADPojos;
                List<YdNativePojo> temp = new ArrayList<>();
                for (AdInfoPoJo data : nativeADPojos) {
                    // indexOf gives the position of the first equal entry, so for distinct entries
                    // the indexes run 0, 1, 2 in order.
                    temp.add(packageObject(data, nativeADPojos.indexOf(data)));
                }

                onLoadedEvent(temp);

            }


        });
    }

    @Override
    public void soundControl(boolean enableSound) {
        // Only views already created are updated; views created later take isSoundEnable() at
        // creation.
        if (videoList != null && videoList.size() > 0) {
            for (S2SVideoView videoView : videoList) {
                videoView.setSoundEnable(enableSound);
            }
        }
    }
}
