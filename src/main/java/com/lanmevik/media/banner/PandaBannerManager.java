/*
 * Loads a banner ad for a placement id through the WindMill banner SDK and relays its events to a
 * PandaBannerListener. The ad configuration lives in the static YTAdMessageData. The constructor
 * fills it from the AD_MESSAGE_DATA preference, and requestBannerAd fetches it from the server on
 * a pool thread while it is still null. Once configuration exists, requestBannerAd matches the
 * placement and rejects it unless its provider is sigMob. It then triggers the throttled upload
 * service and loads a WMBannerView with the configured position id and size. Failures reach the
 * listener as text codes rather than being thrown.
 */
package com.lanmevik.media.banner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.banner.WMBannerAdListener;
import com.windmill.sdk.banner.WMBannerAdRequest;
import com.windmill.sdk.banner.WMBannerView;
import com.windmill.sdk.models.AdInfo;
import com.lanmevik.media.PandaMediaManager;
import com.lanmevik.media.data.YTAdMsgData;
import com.lanmevik.media.data.YTAdRespData;
import com.lanmevik.media.data.YTPositionNewData;
import com.lanmevik.media.listener.PandaBannerListener;
import com.lanmevik.media.utils.PandaConvertUtil;
import com.lanmevik.media.utils.PandaServerUtil;
import com.lanmevik.media.utils.PandaSharedPreference;
import com.lanmevik.media.utils.PandaUploadService;
import com.lanmevik.media.utils.PandaUtils;
import com.lanmevik.media.utils.thread.YTThreadPoolProxyFactory;

import java.util.HashMap;
import java.util.Map;

public class PandaBannerManager {
    private Context mContext;
    /**
     * Static, so parsed configuration is shared by every instance and stays after any one instance
     * fetches it; null means nothing has been restored or fetched yet.
     */
    public static YTAdMsgData YTAdMessageData;
    private String mPlcId;

    private Activity mActivity;
    private PandaBannerListener mListener;
    private WMBannerView bannerView;
    /**
     * Entry matched to mPlcId in the latest request; its positionId, not the caller's placement
     * id, is what the SDK request uses.
     */
    private YTPositionNewData AdConfig = null;
    private int weight;

    /**
     * Restores configuration cached by an earlier successful fetch; an empty preference, or a
     * parse exception that is printed and swallowed, leaves YTAdMessageData as it was, so the next
     * request goes to the server.
     */
    public PandaBannerManager(Context context) {
        mContext = context;
        try {
            String json = (String) PandaSharedPreference.getData("AD_MESSAGE_DATA", "");
            if (!TextUtils.isEmpty(json)) {
                YTAdRespData sMessage = JSON.parseObject(json, YTAdRespData.class);
                YTAdMessageData = PandaConvertUtil.response2DataNew(sMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Listener, placement and activity are stored on the instance, so a second call on the same
     * manager redirects callbacks still pending from the first. A width of 0 means derive it from
     * the screen.
     */
    public void requestBannerAd(Activity activity, String mPlc, int sw,int sh, PandaBannerListener listener) {
        mListener = listener;
        mPlcId = mPlc;
        mActivity = activity;
        if (!PandaMediaManager.appStatus){
            mListener.onAdLoadError("Error= 广告不可用");
            return;
        }
        // With no configuration this call only fetches and caches it and never loads an ad; even
        // on success the listener gets onAdLoadError with FIRST INIT INFO, so the caller must
        // request again. These callbacks run on the pool thread.
        if (YTAdMessageData == null) {
            try {
                YTThreadPoolProxyFactory.getNormalThreadPoolProxy().execute(new Runnable() {
                    @Override
                    public void run() {
                        String appInfo = PandaServerUtil.getAppInfo(PandaMediaManager.AppAdId);
                        if (!TextUtils.isEmpty(appInfo) && !appInfo.startsWith("Error")) {
                            try {
                                YTAdRespData response = JSON.parseObject(appInfo, YTAdRespData.class);
                                YTAdMessageData = PandaConvertUtil.response2DataNew(response);
                            } catch (Exception e) {
                                mListener.onAdLoadError("Error="+e.getMessage());
                                return;
                            }
                            // The raw reply is cached only after it has parsed, letting a later
                            // instance restore it without a network call.
                            PandaSharedPreference.putData("AD_MESSAGE_DATA", appInfo);
                            mListener.onAdLoadError("FIRST INIT INFO");
                        } else {
                            mListener.onAdLoadError("AD_ERROR: APPINFOERROR");
                        }
                    }
                });
            } catch (Exception e) {
                mListener.onAdLoadError("Error="+e.getMessage());
            }
        } else {
            if (PandaMediaManager.isBlack){
                mListener.onAdLoadError("Error= BLACK");
            }else {
                try {
                    if (TextUtils.isEmpty(mPlcId)) {
                        mListener.onAdLoadError("AD_SIGMOB_ERROR: No Plc Id");
                        return;
                    }
                    // An id absent from ytPositionDataNewList yields null and ends the request
                    // with ERROR DATA ERROR.
                    AdConfig = PandaConvertUtil.findPositionInfo(YTAdMessageData.ytPositionDataNewList, mPlcId);
                    if (AdConfig == null) {
                        mListener.onAdLoadError("ERROR DATA ERROR");
                        return;
                    }
                    // Only the sigMob provider is served; any other provider value reports
                    // AD_CLOSE.
                    if ("sigMob".equals(AdConfig.provider)) {
                        try {
                            String version = "1.11.0";
                            upload("sigMob", version);
                            bannerView = new WMBannerView(mActivity);
                            bannerView.setAutoAnimation(true);
                            bannerView.setAdListener(new WMBannerAdListener() {
                                @Override
                                public void onAdLoadSuccess(String placementId) {

                                    if (bannerView != null) {
                                        // Success is forwarded only when the view reports ready,
                                        // so a load success with isReady false produces no
                                        // callback at all.
                                        if (bannerView.isReady() && mListener != null) {
                                            mListener.onAdLoadSuccess(bannerView);
                                        }
                                    }

                                }

                                @Override
                                public void onAdLoadError(WindMillError windMillError, String placementId) {
                                    if (mListener != null) {
                                        mListener.onAdLoadError("SIGMOBERROR:"+windMillError.toString());
                                    }
                                }

                                @Override
                                public void onAdShown(AdInfo adInfo) {
                                    if (mListener != null) {
                                        mListener.onAdShow();
                                    }
                                }

                                @Override
                                public void onAdClicked(AdInfo adInfo) {
                                    if (mListener != null) {
                                        mListener.onAdClick();
                                    }
                                }

                                @Override
                                public void onAdClosed(AdInfo adInfo) {
                                    if (mListener != null) {
                                        mListener.onAdClose();
                                    }
                                }

                                @Override
                                public void onAdAutoRefreshed(AdInfo adInfo) {
                                    if (mListener != null) {
                                        mListener.onAdRefreshed();
                                    }
                                }

                                @Override
                                public void onAdAutoRefreshFail(WindMillError windMillError, String placementId) {
                                    if (mListener != null) {
                                        mListener.onAdRefreshError("SIGMOBERROR:"+windMillError.toString());
                                    }
                                }
                            });
                            int mWidth = sw;
                            int mHeight = sh;
                            // A width of 0 becomes the px2dip-converted screen width minus 20; if
                            // that conversion gives 360, the request asks for 340. A height of 0
                            // is sent unchanged.
                            if (sw == 0) {
                                mWidth = PandaUtils.px2dip(mContext, PandaUtils.getScreenWidth(mContext)) - 20;
                            }
                            if (sh == 0){
                                mHeight = 0;
                            }
                            Map<String, Object> options = new HashMap<>();
                            options.put("ad_key_width", mWidth);
                            options.put("ad_key_height", mHeight);

                            WMBannerAdRequest mybannerAdRequest = new WMBannerAdRequest(AdConfig.positionId, "", options);
                            if (bannerView != null) {
                                bannerView.loadAd(mybannerAdRequest);
                            }
                        } catch (Exception e) {
                            mListener.onAdLoadError("Error:"+e.getMessage());
                        }
                    } else {
                        mListener.onAdLoadError("AD_CLOSE");
                    }
                } catch (Exception e) {
                    mListener.onAdLoadError("Error:"+e.getMessage());
                }
            }
        }
    }

    /**
     * Starts PandaUploadService only when more than 2 * 3600 * 1000 = 7,200,000 ms have passed
     * since LASTREQUESTTIME; with no stored time the default 0 lets the first call through. The
     * channelName argument goes out as the from extra, while the channelName extra carries
     * AppAdId.
     */
    private void upload(String channelName, String versionName) {
        long oldTime = (Long) PandaSharedPreference.getData("LASTREQUESTTIME", 0L);
        long currentTime = System.currentTimeMillis();
        if (currentTime - oldTime > 2 * 3600 * 1000) {
            Intent intent = new Intent(mContext, PandaUploadService.class);
            intent.putExtra("channelName", PandaMediaManager.AppAdId);
            intent.putExtra("versionName", PandaMediaManager.versionName);
            intent.putExtra("from", channelName);
            intent.putExtra("adVersion", versionName);
            mContext.startService(intent);
        }
    }

}
