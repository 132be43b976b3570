/*
 * Loads and immediately shows a rewarded video for a placement ID, and forwards the WindMill SDK's
 * events to a PandaRewardListener. Placement configuration is parsed from JSON cached in shared
 * preferences when the manager is built, and it is kept in a static field. If there is no
 * configuration yet, the first request only fetches and caches it from the server and then reports
 * a load failure, so the caller has to request again. Once configuration exists, the placement ID
 * is looked up, a reporting service may be started, and one WMRewardAd is created, loaded and
 * shown as soon as loading succeeds. destroy() releases that ad so the next request builds a new
 * one.
 */
package com.lanmevik.media.reward;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.reward.WMRewardAd;
import com.windmill.sdk.reward.WMRewardAdListener;
import com.windmill.sdk.reward.WMRewardAdRequest;
import com.windmill.sdk.reward.WMRewardInfo;
import com.lanmevik.media.PandaMediaManager;
import com.lanmevik.media.data.YTAdMsgData;
import com.lanmevik.media.data.YTAdRespData;
import com.lanmevik.media.data.YTPositionNewData;
import com.lanmevik.media.listener.PandaRewardListener;
import com.lanmevik.media.utils.PandaConvertUtil;
import com.lanmevik.media.utils.PandaServerUtil;
import com.lanmevik.media.utils.PandaSharedPreference;
import com.lanmevik.media.utils.PandaUploadService;
import com.lanmevik.media.utils.thread.YTThreadPoolProxyFactory;

public class PandaRewardManager {
    /**
     * Static, so configuration parsed by one instance (in its constructor or by a first-request
     * fetch) is seen by every other PandaRewardManager in the process. requestRewardAd picks its
     * branch on whether this is null.
     */
    public static YTAdMsgData YTAdMessageData;
    private String TAG = "PandaRewardManager";
    private Context mContext;
    private int weight;
    private String adId = "";
    private String mPlcId = "";
    /**
     * Placement entry matched for the latest mPlcId. It is overwritten on each request that
     * reaches the lookup, and it supplies both the provider check and the positionId used to build
     * the ad.
     */
    private YTPositionNewData AdConfig = null;
    /**
     * Created lazily by the first sigMob request and reused by later requests until destroy() sets
     * it back to null.
     */
    private WMRewardAd windRewardedVideoAd = null;
    private PandaRewardListener mListener;

    /**
     * Only the shared-preference copy is read here. If the key is missing or empty,
     * YTAdMessageData keeps whatever value it already had, possibly null. Parse errors are printed
     * and swallowed, so construction never fails on bad cached JSON.
     */
    public PandaRewardManager(Context context) {
        this.mContext = context;
        try {
            String cachedConfig = (String) PandaSharedPreference.getData("AD_MESSAGE_DATA", "");
            if (!TextUtils.isEmpty(cachedConfig)) {
                YTAdRespData msgData = JSON.parseObject(cachedConfig, YTAdRespData.class);
                YTAdMessageData = PandaConvertUtil.response2DataNew(msgData);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Stores the placement ID and listener in fields, so a second call before the first finishes
     * redirects every pending callback to the newer listener. Each outcome is reported through the
     * listener rather than a return value. Exceptions from the lookup and the SDK calls are caught
     * and turned into onVideoLoadFailed("Error=...").
     */
    public void requestRewardAd(Activity activity, String plcId, PandaRewardListener listener) {
        mPlcId = plcId;
        mListener = listener;
        // With no configuration, this call only fetches it. No ad is loaded, even when the fetch
        // succeeds.
        if (YTAdMessageData == null) {
            try {
                // The work runs in the Runnable handed to the thread pool proxy. Listener calls
                // inside it therefore come from the executor's thread, not the thread that called
                // requestRewardAd.
                YTThreadPoolProxyFactory.getNormalThreadPoolProxy().execute(new Runnable() {
                    @Override
                    public void run() {
                        String data = PandaServerUtil.getAppInfo(PandaMediaManager.AppAdId);
                        // An empty reply or one beginning with "Error" counts as a failed fetch.
                        // Nothing is cached in that case, so the next request fetches again.
                        if (TextUtils.isEmpty(data) || data.startsWith("Error")) {
                            mListener.onVideoLoadFailed("AD_ERROR: APPINFOERROR");
                        } else {
                            try {
                                YTAdRespData msgData = JSON.parseObject(data, YTAdRespData.class);
                                YTAdMessageData = PandaConvertUtil.response2DataNew(msgData);
                            } catch (Exception e) {
                                mListener.onVideoLoadFailed("Error=" + e.getMessage());
                                return;
                            }
                            // The raw JSON is stored under the same key the constructor reads, so
                            // managers created later start with configuration already loaded.
                            PandaSharedPreference.putData("AD_MESSAGE_DATA", data);
                            // Reported as a failure even though the configuration is now ready.
                            // The caller's next requestRewardAd takes the else branch and loads an
                            // ad.
                            mListener.onVideoLoadFailed("FIRST INIT INFO");
                        }
                    }
                });
            } catch (Exception e) {
                mListener.onVideoLoadFailed("Error=" + e.getMessage());
            }
        } else {
            try {
                // Checked only when configuration exists. On the first-fetch path an empty
                // placement ID is not rejected.
                if (TextUtils.isEmpty(mPlcId)) {
                    mListener.onVideoLoadFailed("ERROR NO PLCID");
                    return;
                }

                // A null result means the placement ID is not in the cached position list. The
                // request stops there and no SDK object is created.
                AdConfig = PandaConvertUtil.findPositionInfo(YTAdMessageData.ytPositionDataNewList, mPlcId);
                if (AdConfig == null) {
                    mListener.onVideoLoadFailed("ERROR DATA ERROR");
                    return;
                }
                // Only the "sigMob" provider is handled. Any other provider fails with "AD CLOSE".
                if ("sigMob".equals(AdConfig.provider)) {
                    upload("sigMob", "1.5.6");
                    // The positionId is fixed when the ad is first built. Later calls keep that
                    // instance even if their placement maps to a different positionId, until
                    // destroy() clears it.
                    if (windRewardedVideoAd == null) {
                        windRewardedVideoAd = new WMRewardAd(activity, new WMRewardAdRequest(AdConfig.positionId, "", null));
                    }
                    // The listener is replaced on every request. Each new one captures the
                    // activity passed to this call, which is the activity later used by show().
                    windRewardedVideoAd.setRewardedAdListener(new WMRewardAdListener() {
                        @Override
                        public void onVideoAdLoadSuccess(String s) {
                            Log.d("lance", "------onVideoAdLoadSuccess------" + s);
                            mListener.onVideoLoadSuccess();
                            // Loading and showing are one step: a successful load triggers show()
                            // at once if the SDK reports the ad ready. The caller gets
                            // onVideoLoadSuccess just before this.
                            if (windRewardedVideoAd != null && windRewardedVideoAd.isReady()) {
                                windRewardedVideoAd.show(activity, null);
                            }
                        }

                        @Override
                        public void onVideoAdPlayStart(AdInfo adInfo) {
                            Log.d("lance", "------onVideoAdPlayStart------" + adInfo.getPlacementId());
                            mListener.onPlayStart();
                        }

                        @Override
                        public void onVideoAdPlayEnd(AdInfo adInfo) {
                            Log.d("lance", "------onVideoAdPlayEnd------" + adInfo.getPlacementId());
                            mListener.onPlayCompletion();
                        }

                        @Override
                        public void onVideoAdClicked(AdInfo adInfo) {
                            Log.d("lance", "------onVideoAdClicked------" + adInfo.getPlacementId());
                            mListener.onAdClick();
                        }

                        @Override
                        public void onVideoAdLoadError(WindMillError windMillError, String s) {
                            mListener.onVideoLoadFailed("Reword Error=" + windMillError.toString());
                        }

                        @Override
                        public void onVideoAdPlayError(WindMillError windMillError, String s) {
                            Log.d("lance", "------onVideoAdPlayError------" + windMillError.toString() + ":" + s);
                            mListener.onPlayFailed("Reword Error=" + windMillError.toString());
                        }

                        @Override
                        public void onVideoAdClosed(AdInfo adInfo) {
                            Log.d("lance", "------onVideoAdClosed------" + adInfo.getPlacementId());
                            mListener.onAdClose();
                        }

                        @Override
                        public void onVideoRewarded(AdInfo adInfo, WMRewardInfo wmRewardInfo) {
                            Log.d("lance", "------onVideoRewarded------" + wmRewardInfo.toString() + ":" + adInfo.getPlacementId());
                            mListener.onRewardVerify();
                        }
                    });
                    // Starts the asynchronous load. Every result arrives through the listener set
                    // just above.
                    windRewardedVideoAd.loadAd();
                } else {
                    mListener.onVideoLoadFailed("AD CLOSE");
                }

            } catch (Exception e) {
                mListener.onVideoLoadFailed("Error=" + e.getMessage());
            }
        }
    }

    /**
     * Safe to call repeatedly, because the null check and the reset make later calls do nothing.
     */
    public void destroy() {
        if (windRewardedVideoAd != null) {
            windRewardedVideoAd.destroy();
            windRewardedVideoAd = null;
        }
    }

    /**
     * 距上次请求超过两小时时启动上报服务
     */
    private void upload(String from, String sdkVersion) {
        // Defaults to 0 when the key has never been written. Then the elapsed time equals the
        // current epoch milliseconds and the service always starts.
        long lastRequestTime = (long) PandaSharedPreference.getData("LASTREQUESTTIME", 0l);
        // The threshold is 2 × 60 × 60 × 1000 = 7,200,000 ms. If the stored time is 5,400,000 ms
        // behind the clock (one and a half hours), nothing starts; at 7,200,001 ms behind, the
        // service is launched.
        if (System.currentTimeMillis() - lastRequestTime > (2 * 60 * 60 * 1000)) {
            Intent intent_server = new Intent(mContext, PandaUploadService.class);
            intent_server.putExtra("channelName", PandaMediaManager.AppAdId);
            intent_server.putExtra("versionName", PandaMediaManager.versionName);
            intent_server.putExtra("from", from);
            intent_server.putExtra("adVersion", sdkVersion);
            mContext.startService(intent_server);
        }
    }


}
