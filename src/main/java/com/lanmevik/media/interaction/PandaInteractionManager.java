/*
 * Loads and shows one full-screen ad per manager through the WindMill SDK, with a
 * server-configured self-ad as an alternative. loadInteractionAd first makes sure the shared
 * configuration YTAdMessageData exists, fetching it on a worker thread if needed. It then looks up
 * the position by id and loads either a native ad, rendered by NaviInterAdRender into a container,
 * or an SDK interstitial, and stores the result in mInteractionAd. When
 * PandaMediaManager.AppSaasId is set, it first fetches a self-ad and waits one second before
 * choosing. showInteractionAd then shows whatever mInteractionAd holds, or else the self-ad saved
 * in PandaSharedPreference, and every outcome reaches the caller only through the
 * PandaInterActionListener given to the load call.
 */
package com.lanmevik.media.interaction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.interstitial.WMInterstitialAd;
import com.windmill.sdk.interstitial.WMInterstitialAdListener;
import com.windmill.sdk.interstitial.WMInterstitialAdRequest;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.natives.WMNativeAd;
import com.windmill.sdk.natives.WMNativeAdContainer;
import com.windmill.sdk.natives.WMNativeAdData;
import com.windmill.sdk.natives.WMNativeAdRequest;
import com.lanmevik.media.PandaMediaManager;
import com.lanmevik.media.data.YTAdMsgData;
import com.lanmevik.media.data.YTAdRespData;
import com.lanmevik.media.data.YTPositionNewData;
import com.lanmevik.media.data.YTSplashRespModel;
import com.lanmevik.media.listener.PandaInterActionListener;
import com.lanmevik.media.utils.PandaConvertUtil;
import com.lanmevik.media.utils.PandaServerUtil;
import com.lanmevik.media.utils.PandaSharedPreference;
import com.lanmevik.media.utils.PandaUploadService;
import com.lanmevik.media.utils.PandaUtils;
import com.lanmevik.media.utils.thread.YTThreadPoolProxyFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Each load overwrites the listener, config and ad fields, and showInteractionAd and destroy act
 * on whatever those fields hold at the moment they run, so one instance tracks only its most
 * recent load.
 */
public class PandaInteractionManager {

    /**
     * First native ad from the latest native load; bindListener attaches its event listeners and
     * destroy() releases it.
     */
    private WMNativeAdData adData;
    private Context mContext;
    /**
     * Native loader of the latest load, kept as a field so onFeedAdLoad can read its ad list back
     * after the load finishes.
     */
    private WMNativeAd nativeAd;
    /**
     * Render for the current native ad: its dislike view closes the ad, and its mTimer is started
     * by showInteractionAd and cancelled on close.
     */
    private NaviInterAdRender naviInterAdRender;
    /**
     * Activity from the latest load call; every SDK ad, container and render is built with it
     * rather than with mContext.
     */
    private Activity mActivity;
    /**
     * Every anonymous callback reads this field when it fires, so events from SDK objects of an
     * earlier load go to the listener of the newest load.
     */
    private PandaInterActionListener mListener;
    private String mPandaInteractionId;
    private String TAG = "PandaInteractionManager";
    /**
     * Written by getSelfSplash on a pool thread and read by the one-second timer task; still empty
     * at that point means the SDK path is taken.
     */
    private String mImageUrl = "";
    private String mClickUrl = "";
    private int weight;
    /**
     * Display seconds of the fetched self-ad; the value the show path uses is the copy in
     * preferences, not this field.
     */
    private int displaytime = 0;
    /**
     * Non-null while the native ad dialog exists; showInteractionAd will not build a second one,
     * and the dislike handler sets it back to null.
     */
    private PandaNativeInterDialog pandaNativeInterDialog;
    /**
     * 当前位置信息
     */
    private YTPositionNewData AdConfig = null;
    /**
     * Static, so once the constructor or the first-init fetch sets it, loads on any instance skip
     * the app-info request.
     */
    public static YTAdMsgData YTAdMessageData;
    /**
     * Holds the load result, either an interstitial via setSigmobAd or a native container via
     * setmFlowInterView; showInteractionAd decides what to show by which of the two is set.
     */
    public PandaInteractionAd mInteractionAd = new PandaInteractionAd();

    /**
     * new Handler() binds to the Looper of the thread that builds the manager, so it must be
     * constructed on a Looper thread; timer results are posted here so views and SDK objects are
     * touched on that thread.
     */
    public Handler mHandler = new Handler();
    /**
     * Restores the configuration saved after an earlier successful fetch, so a new process can
     * request ads without waiting for the server.
     */
    public PandaInteractionManager(Context context){
        mContext = context;
        try {
            // Skipped when nothing is stored; a parse failure is printed and leaves
            // YTAdMessageData as it was.
            if (!TextUtils.isEmpty((String) PandaSharedPreference.getData("AD_MESSAGE_DATA", ""))) {
                YTAdRespData respData = JSON.parseObject((String) PandaSharedPreference.getData("AD_MESSAGE_DATA", ""), YTAdRespData.class);
                YTAdMessageData = PandaConvertUtil.response2DataNew(respData);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Returns nothing; results arrive only through lintener, on the calling thread, a pool thread
     * or the Handler thread depending on the path taken, with SDK callbacks on whatever thread the
     * SDK uses.
     */
    public void  loadInteractionAd(final Activity context, String pandaInteractionId, final PandaInterActionListener lintener){
        mListener=lintener;
        mPandaInteractionId = pandaInteractionId;
        mActivity = context;
        // A false app status fails the load at once, before any network or SDK work.
        if (!PandaMediaManager.appStatus) {
            mListener.onFailed("Error= 广告不可用");
            return;
        }
        // Without configuration the app info is fetched in the background. This path ends in
        // onFailed even when the fetch works, so this load yields no ad; a later call finds
        // YTAdMessageData set and goes on to request one.
        if (YTAdMessageData == null) {
            try {
                YTThreadPoolProxyFactory.getNormalThreadPoolProxy().execute(new Runnable() {
                    @Override
                    public void run() {
                        String appInfo = PandaServerUtil.getAppInfo(PandaMediaManager.AppAdId);
                        // An empty body or one starting with "Error" counts as a failed fetch;
                        // onFailed here runs on the pool thread, not the Handler's thread.
                        if (TextUtils.isEmpty(appInfo)|| appInfo.startsWith("Error")) {
                            mListener.onFailed("AD_ERROR: APPINFOERROR");
                        } else {
                            try {
                                YTAdRespData respData = JSON.parseObject(appInfo, YTAdRespData.class);
                                YTAdMessageData = PandaConvertUtil.response2DataNew(respData);
                                // Saved only after parsing and conversion succeeded, so the text
                                // the constructor later restores is text that already parsed once.
                                PandaSharedPreference.putData("AD_MESSAGE_DATA",appInfo);
                                // The message tells the caller the configuration was just
                                // initialised and no ad was requested in this call.
                                mListener.onFailed("FIRST INIT INFO");
                            } catch (Exception e) {
                                mListener.onFailed("Error="+e.getMessage());
                            }
                        }
                    }
                });
            }catch (Exception e){
                // Covers a failure to hand the task to the pool; errors inside the task are
                // reported from the task itself.
                mListener.onFailed("Error="+e.getMessage());
            }
        } else {
            // A blocked app fails every load here, before the position lookup.
            if(PandaMediaManager.isBlack){
                mListener.onFailed("Error= BLACK");
            }else {
                try {
                // An empty position id fails before any lookup.
                if (TextUtils.isEmpty(mPandaInteractionId)) {
                    mListener.onFailed("AD_FX_ERROR: No Plc Id");
                } else {
                    // Null when no entry matches the id; both the direct branch and the timer
                    // branch check that before using it.
                    AdConfig = PandaConvertUtil.findPositionInfo(YTAdMessageData.ytPositionDataNewList, mPandaInteractionId);
                    // An empty AppSaasId goes straight to the SDK; a non-empty one first tries the
                    // server self-ad in the else branch.
                    if (TextUtils.isEmpty(PandaMediaManager.AppSaasId)) {
                        if(AdConfig==null){
                            mListener.onFailed("ERROR DATA ERROR");
                        }else{
                            try {
                                // Only the "sigMob" provider loads anything; any other provider
                                // value ends in onFailed("AD CLOSE").
                                if ("sigMob".equals(AdConfig.provider)) {
                                    // Asks upload() to start the report service, which it does
                                    // only when its two-hour check passes.
                                    upload("sigMob", "1.11.0");
                                    // isChaping equal to 1 selects a native ad shown later in a
                                    // dialog; any other value selects the SDK interstitial.
                                    if(AdConfig.isChaping == 1) {
                                        // A new native loader is created on every load, so its
                                        // request uses this call's position id, width and
                                        // activity.
                                        Map<String, Object> localExtra = new HashMap<>();
                                        // Width is the screen width passed through px2dip; height
                                        // is passed as 0.
                                        localExtra.put("ad_key_width", PandaUtils.px2dip(context, PandaUtils.getScreenWidth(context)));
                                        localExtra.put("ad_key_height", 0);
                                        WMNativeAdRequest wmNativeAdRequest = new WMNativeAdRequest(AdConfig.positionId, "",1, localExtra);
                                        nativeAd = new WMNativeAd(mActivity, wmNativeAdRequest);
                                        nativeAd.loadAd(new WMNativeAd.NativeAdLoadListener() {
                                            @Override
                                            public void onError(WindMillError windMillError, String s) {
                                                mListener.onFailed("SIGMOB ERROR="+windMillError.toString());
                                            }

                                            @Override
                                            public void onFeedAdLoad(String placementId) {
                                                // The list may hold several ads; null or empty is
                                                // reported as NO AD below.
                                                List<WMNativeAdData> ads = nativeAd.getNativeADDataList();
                                                if(ads!=null&&ads.size()>0){
                                                    //只取一个
                                                    adData = ads.get(0);
                                                    // Listeners are bound before rendering, so exposure
                                                    // and click events of this ad reach mListener.
                                                    bindListener(adData,placementId);
                                                    // Express (template) ads are not rendered here: the
                                                    // view slot is cleared and the load reported as
                                                    // failed.
                                                    if (adData.isExpressAd()) {
                                                        mInteractionAd.setmFlowInterView(null);
                                                        mListener.onFailed("SIGMOB ERROR="+"模板");
                                                    } else {
                                                        WMNativeAdContainer mContainer = new WMNativeAdContainer(mActivity);
                                                        // Size, countdown, close button size, hot zone,
                                                        // close position and transparency of the render all
                                                        // come from AdConfig.
                                                        naviInterAdRender = new NaviInterAdRender(mActivity, AdConfig.chapingSize, AdConfig.countDown, AdConfig.closeSize, AdConfig.chapingHotZone, AdConfig.closePosition, AdConfig.transparent);
                                                        // Binds the ad to the new container through the
                                                        // render; the container is what showInteractionAd
                                                        // later puts into a dialog.
                                                        adData.connectAdToView(mActivity, mContainer, naviInterAdRender);
                                                        mInteractionAd.setmFlowInterView(mContainer);
                                                        if (naviInterAdRender.iv_native_dislike != null) {
                                                            // Close order: tell the listener, dismiss and forget
                                                            // the dialog and its view, then cancel and drop the
                                                            // countdown so it cannot fire after the ad is gone.
                                                            naviInterAdRender.iv_native_dislike.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View view) {
                                                                    if(mListener!=null)
                                                                        mListener.onAdClosed();
                                                                    if (pandaNativeInterDialog != null) {
                                                                        pandaNativeInterDialog.dismiss();
                                                                        pandaNativeInterDialog = null;
                                                                        mInteractionAd.setmFlowInterView(null);
                                                                    }
                                                                    if (naviInterAdRender != null && naviInterAdRender.mTimer != null) {
                                                                        naviInterAdRender.mTimer.cancel();
                                                                        naviInterAdRender.mTimer = null;
                                                                    }
                                                                }
                                                            });
                                                        }
                                                        // Success is reported only after the container is
                                                        // stored, so a showInteractionAd call made from
                                                        // inside this callback finds it.
                                                        mListener.onRenderSuccess();
                                                    }
                                                }else {
                                                    mInteractionAd.setmFlowInterView(null);
                                                    mListener.onFailed("SIGMOB ERROR="+"NO AD");
                                                }
                                            }
                                        });
                                    } else {
                                        // The listener is set before loadAd so no load callback
                                        // can be missed.
                                        WMInterstitialAdRequest wmFullScreenAdRequest = new WMInterstitialAdRequest(AdConfig.positionId, "", null);
                                        WMInterstitialAd wmFullScreenAd = new WMInterstitialAd(mActivity,wmFullScreenAdRequest);
                                        wmFullScreenAd.setInterstitialAdListener(new WMInterstitialAdListener() {
                                            @Override
                                            public void onInterstitialAdLoadSuccess(String s) {
                                                // The interstitial is stored only after a successful
                                                // load, and a load error clears the slot, so
                                                // showInteractionAd sees either a loaded ad or
                                                // nothing.
                                                mInteractionAd.setSigmobAd(wmFullScreenAd);
                                                mListener.onRenderSuccess();
                                            }

                                            @Override
                                            public void onInterstitialAdLoadError(WindMillError windMillError, String s) {
                                                mInteractionAd.setSigmobAd(null);
                                                mListener.onFailed("SIGMOB ERROR="+windMillError.toString());
                                            }

                                            @Override
                                            public void onInterstitialAdPlayStart(AdInfo adInfo) {
                                                // Play start is reported as the show event; play end
                                                // needs no action here.
                                                mListener.onAdShow();
                                            }

                                            @Override
                                            public void onInterstitialAdPlayEnd(AdInfo adInfo) {

                                            }

                                            @Override
                                            public void onInterstitialAdPlayError(WindMillError windMillError, String s) {
                                                 // A play error arrives after onRenderSuccess already
                                                 // fired, so the caller can get success followed by
                                                 // onFailed for the same load.
                                                 mListener.onFailed("SIGMOB ERROR="+windMillError.toString());
                                            }

                                            @Override
                                            public void onInterstitialAdClicked(AdInfo adInfo) {
                                                mListener.onAdClicked();
                                            }

                                            @Override
                                            public void onInterstitialAdClosed(AdInfo adInfo) {
                                                mListener.onAdClosed();
                                            }
                                        });
                                        wmFullScreenAd.loadAd();
                                    }
                                } else {
                                    mListener.onFailed("AD CLOSE");
                                }
                            } catch (Exception e){
                                // Exceptions thrown while building or starting the request become
                                // a failure; errors the SDK reports later come through the
                                // listeners instead.
                                mListener.onFailed("ERROR EXCEPTION"+e.getMessage());
                            }

                        }
                    } else {
                        // Self-ad path: a one-shot timer waits one second while getSelfSplash,
                        // started just below, fetches the self-ad, then chooses between it and the
                        // SDK.
                        final Timer selfAdTimer = new Timer();
                        selfAdTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // Cancelling inside the task lets the Timer's thread end once this
                                // single run is over.
                                selfAdTimer.cancel();
                                // An empty URL after the wait means no self-ad was found in time,
                                // so the SDK ad is loaded; the work is posted because a TimerTask
                                // runs on the Timer's own thread.
                                if (TextUtils.isEmpty(mImageUrl)) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // AdConfig is checked here rather than before
                                            // scheduling, so a missing position is only reported
                                            // if no self-ad was found.
                                            if(AdConfig==null){
                                                mListener.onFailed("ERROR DATA ERROR");
                                            }else{
                                                try {
                                                    // Same provider and isChaping selection as the
                                                    // branch without AppSaasId, now running on the
                                                    // Handler's thread.
                                                    if ("sigMob".equals(AdConfig.provider)) {
                                                        upload("sigMob", "1.11.0");
                                                        if(AdConfig.isChaping == 1) {
                                                            Map<String, Object> localExtra = new HashMap<>();
                                                            localExtra.put("ad_key_width", PandaUtils.px2dip(context, PandaUtils.getScreenWidth(context)));
                                                            localExtra.put("ad_key_height", 0);
                                                            WMNativeAdRequest wmNativeAdRequest = new WMNativeAdRequest(AdConfig.positionId, "",1, localExtra);
                                                            nativeAd = new WMNativeAd(mActivity, wmNativeAdRequest);
                                                            nativeAd.loadAd(new WMNativeAd.NativeAdLoadListener() {
                                                                @Override
                                                                public void onError(WindMillError windMillError, String s) {
                                                                    mListener.onFailed("SIGMOB ERROR="+windMillError.toString());
                                                                }

                                                                @Override
                                                                public void onFeedAdLoad(String placementId) {
                                                                    List<WMNativeAdData> ads = nativeAd.getNativeADDataList();
                                                                    if(ads!=null&&ads.size()>0){
                                                                        //只取一个
                                                                        adData =ads.get(0);
                                                                        bindListener(adData,placementId);
                                                                        if (adData.isExpressAd()) {
                                                                            mInteractionAd.setmFlowInterView(null);
                                                                            mListener.onFailed("SIGMOB ERROR="+"模板");
                                                                        } else {
                                                                            //render
                                                                            WMNativeAdContainer mContainer = new WMNativeAdContainer(mActivity);
                                                                            naviInterAdRender = new NaviInterAdRender(mActivity, AdConfig.chapingSize, AdConfig.countDown, AdConfig.closeSize, AdConfig.chapingHotZone, AdConfig.closePosition, AdConfig.transparent);
                                                                            adData.connectAdToView(mActivity, mContainer, naviInterAdRender);
                                                                            if (naviInterAdRender.iv_native_dislike != null) {
                                                                                naviInterAdRender.iv_native_dislike.setOnClickListener(new View.OnClickListener() {
                                                                                    @Override
                                                                                    public void onClick(View view) {
                                                                                        if(mListener!=null)
                                                                                            mListener.onAdClosed();
                                                                                        if (pandaNativeInterDialog != null) {
                                                                                            pandaNativeInterDialog.dismiss();
                                                                                            pandaNativeInterDialog = null;
                                                                                            mInteractionAd.setmFlowInterView(null);
                                                                                        }
                                                                                        if (naviInterAdRender != null && naviInterAdRender.mTimer != null) {
                                                                                            naviInterAdRender.mTimer.cancel();
                                                                                            naviInterAdRender.mTimer = null;
                                                                                        }
                                                                                    }
                                                                                });
                                                                            }
                                                                            // Here the container is stored after the dislike
                                                                            // wiring rather than before; both happen before
                                                                            // onRenderSuccess, so callers see the same state.
                                                                            mInteractionAd.setmFlowInterView(mContainer);
                                                                            mListener.onRenderSuccess();
                                                                        }
                                                                    }else {
                                                                        // Null or empty ad list: clear the view slot and
                                                                        // report no ad.
                                                                        mInteractionAd.setmFlowInterView(null);
                                                                        mListener.onFailed("SIGMOB ERROR="+"NO AD");
                                                                    }
                                                                }
                                                            });
                                                        } else {
                                                            WMInterstitialAdRequest wmFullScreenAdRequest = new WMInterstitialAdRequest(AdConfig.positionId, "", null);
                                                            WMInterstitialAd wmFullScreenAd = new WMInterstitialAd(mActivity,wmFullScreenAdRequest);
                                                            wmFullScreenAd.setInterstitialAdListener(new WMInterstitialAdListener() {
                                                                @Override
                                                                public void onInterstitialAdLoadSuccess(String s) {
                                                                    mInteractionAd.setSigmobAd(wmFullScreenAd);
                                                                    mListener.onRenderSuccess();
                                                                }

                                                                @Override
                                                                public void onInterstitialAdLoadError(WindMillError windMillError, String s) {
                                                                    mInteractionAd.setSigmobAd(null);
                                                                    mListener.onFailed("SIGMOB ERROR="+windMillError.toString());
                                                                }

                                                                @Override
                                                                public void onInterstitialAdPlayStart(AdInfo adInfo) {
                                                                     mListener.onAdShow();
                                                                }

                                                                @Override
                                                                public void onInterstitialAdPlayEnd(AdInfo adInfo) {

                                                                }

                                                                @Override
                                                                public void onInterstitialAdPlayError(WindMillError windMillError, String s) {
                                                                     mListener.onFailed("SIGMOB ERROR="+windMillError.toString());
                                                                }

                                                                @Override
                                                                public void onInterstitialAdClicked(AdInfo adInfo) {
                                                                     mListener.onAdClicked();
                                                                }

                                                                @Override
                                                                public void onInterstitialAdClosed(AdInfo adInfo) {
                                                                     mListener.onAdClosed();
                                                                }
                                                            });
                                                            wmFullScreenAd.loadAd();
                                                        }
                                                    } else {
                                                       mListener.onFailed("AD CLOSE");
                                                    }
                                                } catch (Exception e) {
                                                    mListener.onFailed("ERROR EXCEPTION"+e.getMessage());
                                                }
                                            }
                                        }
                                    });
                                }else {
                                    // A self-ad was found: clearing both SDK slots makes
                                    // showInteractionAd fall through to the stored self-ad, and
                                    // success is reported without any SDK request.
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mInteractionAd.setSigmobAd(null);
                                            mInteractionAd.setmFlowInterView(null);
                                            mListener.onRenderSuccess();
                                        }
                                    });
                                }
                            }
                        }, 1000L);
                        // Called after scheduling, so the fetch runs alongside the one-second
                        // wait.
                        getSelfSplash();
                    }
                }
            } catch (Exception e){
                // Catches synchronous exceptions from the lookup and setup; the timer task and SDK
                // callbacks report their own errors.
                mListener.onFailed("Error="+e.getMessage());
            }
        }
       }

    }

    /**
     * 销毁广告
     */
    public void destroy() {
        // Releases the interstitial and the native ad data and drops the native container;
        // exceptions are printed rather than thrown, so this can be called in any state.
        try {
            if(mInteractionAd.getSigmobAd()!=null){
                mInteractionAd.getSigmobAd().destroy();
            }
            if(mInteractionAd.getmFlowInterView()!=null){
                mInteractionAd.setmFlowInterView(null);
            }
            if(adData!=null){
                adData.destroy();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows the latest load's result in priority order: a ready interstitial, then the native
     * container in a dialog, then the self-ad saved in preferences; with none of them it shows
     * nothing and calls no listener method.
     */
    public void  showInteractionAd(final Activity activity){
        try {
            // A stored interstitial is shown only if isReady reports true; otherwise the checks
            // fall through to the native view.
            if (mInteractionAd.getSigmobAd() != null && mInteractionAd.getSigmobAd().isReady()) {
                mInteractionAd.getSigmobAd().show(activity,null);
            }else if (mInteractionAd.getmFlowInterView() != null) {
                // The dialog is built on the Handler's thread because views must be created on a
                // Looper thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // If a dialog already exists it is left as it is, so repeated calls do not
                        // stack dialogs.
                        if (pandaNativeInterDialog == null) {
                            pandaNativeInterDialog = new PandaNativeInterDialog(activity, mInteractionAd.getmFlowInterView());
                            pandaNativeInterDialog.create();
                            pandaNativeInterDialog.show();
                            // The countdown starts only once the dialog has been shown.
                            if (naviInterAdRender.mTimer != null) {
                                naviInterAdRender.mTimer.start();
                            }
                        }
                    }
                });
            } else {
                // Self-ad values come from preferences rather than fields, so a self-ad saved by
                // an earlier load or another instance can still be shown here.
                String imageSplashurl = (String) PandaSharedPreference.getData("SELF_SPLASH_IMAGE_URL", "");
                String cliclUrl = (String) PandaSharedPreference.getData("SELF_SPLASH_CLICK_URL", "");
                // The stored value is an Integer; casting it to int unboxes it, and it falls back
                // to 0 when the key is absent.
                int time = (int)PandaSharedPreference.getData("SELF_SPLASH_DISPLAYTIME",0);
                // Without an image URL nothing is shown.
                if (!TextUtils.isEmpty(imageSplashurl)) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            final PandaSelfAdDialog dialog = new PandaSelfAdDialog(activity, imageSplashurl, cliclUrl,time);
                            dialog.setMlistener(new PandaSelfAdDialog.OnClickListener() {
                                @Override
                                public void onImageClick() {
                                    if(mListener!=null)
                                        mListener.onAdClicked();
                                    // An empty click URL only reports the click; the dialog stays
                                    // open and the stored self-ad is kept.
                                    if (!TextUtils.isEmpty(cliclUrl)) {
                                        // The scheme prefix picks the handler: "tel" opens the
                                        // dialer, "http" (which also matches https) opens
                                        // YtAdWebviewActivity, and anything else is sent as
                                        // ACTION_VIEW, started only if PandaUtils.isInstall
                                        // accepts the intent.
                                        if(cliclUrl.startsWith("tel")) {
                                            dialog.cancelTimer();
                                            dialog.dismiss();
                                            Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse(cliclUrl));
                                            activity.startActivity(intent);
                                        }else if(cliclUrl.startsWith("http")) {
                                            dialog.cancelTimer();
                                            dialog.dismiss();
                                            Intent intent = new Intent(activity, YtAdWebviewActivity.class);
                                            intent.putExtra("url", cliclUrl);
                                            intent.putExtra("title", "");
                                            activity.startActivity(intent);
                                        }else{
                                            dialog.cancelTimer();
                                            dialog.dismiss();
                                            Uri uri = Uri.parse(cliclUrl);
                                            final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            if(PandaUtils.isInstall(activity, intent)) {
                                                activity.startActivity(intent);
                                            }
                                        }
                                        // After a handled click the three keys are cleared, so the
                                        // next showInteractionAd call does not show the same
                                        // self-ad again.
                                        PandaSharedPreference.putData("SELF_SPLASH_IMAGE_URL","");
                                        PandaSharedPreference.putData("SELF_SPLASH_CLICK_URL","");
                                        PandaSharedPreference.putData("SELF_SPLASH_DISPLAYTIME",0);
                                    }
                                }

                                @Override
                                public void onClose() {
                                    if(mListener!=null)
                                        mListener.onAdClosed();
                                    // Closing clears the stored self-ad the same way a followed
                                    // click does.
                                    PandaSharedPreference.putData("SELF_SPLASH_IMAGE_URL","");
                                    PandaSharedPreference.putData("SELF_SPLASH_CLICK_URL","");
                                    PandaSharedPreference.putData("SELF_SPLASH_DISPLAYTIME",0);
                                }
                            });
                            dialog.show();
                        }
                    });
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Fetches the self-ad on a pool thread and copies its image URL, click URL and display seconds
     * into preferences, where showInteractionAd reads them.
     */
    private void getSelfSplash(){
        mImageUrl = "";
        YTThreadPoolProxyFactory.getNormalThreadPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String splashImage = PandaServerUtil.getSplashImage();
                    // An empty response leaves the stored self-ad unchanged; one starting with
                    // "Error" clears it.
                    if(!TextUtils.isEmpty(splashImage)) {
                        if (TextUtils.isEmpty(splashImage)||splashImage.startsWith("Error")) {
                            PandaSharedPreference.putData("SELF_SPLASH_IMAGE_URL", "");
                            PandaSharedPreference.putData("SELF_SPLASH_CLICK_URL", "");
                            PandaSharedPreference.putData("SELF_SPLASH_DISPLAYTIME",0);
                        } else {
                            // fastjson maps the response onto YTSplashRespModel; missing fields
                            // keep their Java defaults.
                            YTSplashRespModel splashResp = JSONObject.parseObject(splashImage, YTSplashRespModel.class);
                            // A response without results clears the stored values, just as an
                            // error response does.
                            if(splashResp.results!=null) {
                                // mImageUrl is cleared before each fetch, so a value from an
                                // earlier load is not reused.
                                mImageUrl = splashResp.results.imgUrl;
                                mClickUrl = splashResp.results.clickUrl;
                                // Display seconds are passed to PandaSelfAdDialog as its time
                                // value; 0 is stored whenever there is no self-ad.
                                displaytime = splashResp.results.displaySeconds;
                                PandaSharedPreference.putData("SELF_SPLASH_IMAGE_URL", mImageUrl);
                                PandaSharedPreference.putData("SELF_SPLASH_CLICK_URL", mClickUrl);
                                PandaSharedPreference.putData("SELF_SPLASH_DISPLAYTIME", displaytime);
                            }else {
                                PandaSharedPreference.putData("SELF_SPLASH_IMAGE_URL", "");
                                PandaSharedPreference.putData("SELF_SPLASH_CLICK_URL", "");
                                PandaSharedPreference.putData("SELF_SPLASH_DISPLAYTIME",0);
                            }
                        }
                    }
                }catch (Exception e){
                    // Any exception, such as a parse failure, also clears the three keys, so stale
                    // values are not shown.
                    PandaSharedPreference.putData("SELF_SPLASH_IMAGE_URL", "");
                    PandaSharedPreference.putData("SELF_SPLASH_CLICK_URL", "");
                    PandaSharedPreference.putData("SELF_SPLASH_DISPLAYTIME",0);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Starts PandaUploadService when more than 2*3600*1000 = 7,200,000 ms (two hours) have passed
     * since LASTREQUESTTIME, a key this method only reads. With the default of 0, the difference
     * is the current epoch time, far above the limit, so the service starts.
     */
    private void upload(String from, String adVersion) {
        long lastTime = (long)PandaSharedPreference.getData("LASTREQUESTTIME",(long)0);
        if (System.currentTimeMillis()-lastTime>2*3600*1000){
            Intent intent = new Intent(mContext, PandaUploadService.class);
            intent.putExtra("channelName", PandaMediaManager.AppAdId);
            intent.putExtra("versionName", PandaMediaManager.versionName);
            intent.putExtra("from", from);
            intent.putExtra("adVersion",adVersion);
            mContext.startService(intent);
        }

    }

    /**
     * Routes native ad events to mListener: exposure to onAdShow, click to onAdClicked and errors
     * to onFailed.
     */
    private void bindListener(WMNativeAdData ad, String placementId) {
        ad.setInteractionListener(new WMNativeAdData.NativeAdInteractionListener() {
            @Override
            public void onADExposed(AdInfo adInfo) {
                //曝光
                if(mListener!=null)
                    mListener.onAdShow();
            }
            @Override
            public void onADClicked(AdInfo adInfo) {
               //点击
                if(mListener!=null)
                    mListener.onAdClicked();
                // After a click the dislike view is clicked too, so its handler closes the dialog,
                // clears the view and cancels the countdown; the listener sees onAdClicked, then
                // onAdClosed.
                if(naviInterAdRender.iv_native_dislike!=null)
                    naviInterAdRender.iv_native_dislike.performClick();
            }
            @Override
            public void onADError(AdInfo adInfo, WindMillError windMillError) {
                if(mListener!=null)
                    mListener.onFailed("SIGMOBERROR:"+windMillError.toString());
            }
            @Override
            public void onADRenderSuccess(AdInfo adInfo, View view, float v, float v1) {
            }

        });
        // Media and download listeners are attached only for these pattern and interaction type
        // values, and their callbacks do not forward anything to mListener.
        if (ad.getAdPatternType() == 4) {
            ad.setMediaListener(new WMNativeAdData.NativeADMediaListener() {
                @Override
                public void onVideoLoad() {
                }
                @Override
                public void onVideoError(WindMillError error) {
                }
                @Override
                public void onVideoStart() {
                }
                @Override
                public void onVideoPause() {
                }
                @Override
                public void onVideoResume() {
                }
                @Override
                public void onVideoCompleted() {
                }
            });
        }
        if (ad.getInteractionType() == 1) {
            ad.setDownloadListener(new WMNativeAdData.AppDownloadListener(){
                @Override
                public void onInstalled(String placementId, String sdkTag) {
                }

                @Override
                public void onIdle() {//空闲
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String sdkTag) {
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String sdkTag) {
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String sdkTag) {
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName,String sdkTag) {
                }
            });
        }
    }
}
