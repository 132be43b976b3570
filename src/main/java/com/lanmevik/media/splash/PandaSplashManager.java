/*
 * Shows a splash ad in a caller-supplied ViewGroup and reports its lifecycle to a
 * PandaSplashListener. The ad is either a network splash from the WindMill SDK or a self-served
 * image splash fetched from the app's own server. Network splashes depend on placement
 * configuration parsed from shared preferences in the constructor or, on first use, fetched from
 * the server on a worker thread. requestWithSelfSplashAd fetches the self-ad data in the
 * background; after one second it shows the self ad if an image URL has arrived, and otherwise
 * falls back to requestSplashAd. The self ad closes through its skip button, a click on its link
 * area, or the end of a countdown whose length comes from the fetched data.
 */
package com.lanmevik.media.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.splash.IWMSplashEyeAd;
import com.windmill.sdk.splash.WMSplashAd;
import com.windmill.sdk.splash.WMSplashAdListener;
import com.windmill.sdk.splash.WMSplashAdRequest;
import com.lanmevik.media.PandaMediaManager;
import com.lanmevik.media.R;
import com.lanmevik.media.data.YTAdMsgData;
import com.lanmevik.media.data.YTAdRespData;
import com.lanmevik.media.data.YTJsonSplashImageModel;
import com.lanmevik.media.data.YTPositionNewData;
import com.lanmevik.media.interaction.YtAdWebviewActivity;
import com.lanmevik.media.listener.PandaSplashListener;
import com.lanmevik.media.utils.PandaConvertUtil;
import com.lanmevik.media.utils.PandaServerUtil;
import com.lanmevik.media.utils.PandaSharedPreference;
import com.lanmevik.media.utils.PandaUploadService;
import com.lanmevik.media.utils.PandaUtils;
import com.lanmevik.media.utils.thread.YTThreadPoolProxyFactory;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PandaSplashManager {
    /**
     * Static, so configuration loaded by any PandaSplashManager instance is visible to all of
     * them. requestSplashAd uses null here to choose between fetching configuration and showing an
     * ad.
     */
    public static YTAdMsgData YTAdMessageData;
    private int weight;
    /**
     * Set on the worker thread in getSelfSplash and read on the UI thread in showSelfAd and the
     * click handler, so it is volatile.
     */
    private volatile String mClickUrl;
    /**
     * Checked by the one-second timer to decide between the self ad and the network splash. It
     * stays empty if the self-ad fetch fails or has not finished in time.
     */
    private volatile String mImageUrl;
    private Context mContext;
    private PandaSplashListener mListener;
    private WMSplashAd splashAd;
    private String mPlcId;
    private volatile int startAdId;
    /**
     * Length of the self-ad countdown in milliseconds. It starts at 5,000 and is replaced by the
     * server's displaySeconds × 1000 once getSelfSplash succeeds.
     */
    private volatile int SelfAdDelayTime = 5000;
    /**
     * Created the first time the self ad is shown and reused after that. Its duration is fixed
     * when it is constructed, so later changes to SelfAdDelayTime do not affect it.
     */
    private SelfAdCountDownTimer SelfAdTimer;
    private TextView tvJump, tvHotArea;
    private YTPositionNewData AdConfig = null;

    public PandaSplashManager(Context context) {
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
     * Each result or failure goes to the listener. When configuration is missing, this call only
     * fetches and caches it, then reports onSplashFailed("FIRST INIT INFO"), and the caller must
     * request again to get an ad.
     */
    public void requestSplashAd(Activity activity, ViewGroup viewGroup, String plcId, PandaSplashListener listener) {
        mListener = listener;
        mPlcId = plcId;
        // Checked before anything else, so when the app status is off not even the configuration
        // fetch runs.
        if (!PandaMediaManager.appStatus) {
            mListener.onSplashFailed("Error= 广告不可用");
            return;
        }
        // The fetch runs on the thread pool, and its listener calls come from that thread. Unlike
        // the reward manager, the raw reply is cached right after parsing inside one try block, so
        // a parse exception skips the caching.
        if (YTAdMessageData == null) {
            try {
                YTThreadPoolProxyFactory.getNormalThreadPoolProxy().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String data = PandaServerUtil.getAppInfo(PandaMediaManager.AppAdId);
                            if (TextUtils.isEmpty(data) || data.startsWith("Error")) {
                                mListener.onSplashFailed("AD_ERROR: APPINFOERROR");
                            } else {
                                YTAdRespData msgData = JSON.parseObject(data, YTAdRespData.class);
                                YTAdMessageData = PandaConvertUtil.response2DataNew(msgData);
                                PandaSharedPreference.putData("AD_MESSAGE_DATA", data);
                                mListener.onSplashFailed("FIRST INIT INFO");
                            }
                        } catch (Exception e) {
                            mListener.onSplashFailed("Error=" + e.getMessage());
                        }
                    }
                });
            } catch (Exception e) {
                mListener.onSplashFailed("Error=" + e.getMessage());
            }
        } else {
            // The blacklist flag is checked only when configuration already exists, so a first
            // call still fetches and caches configuration.
            if (PandaMediaManager.isBlack) {
                mListener.onSplashFailed("Error= BLACK");
                return;
            }
            try {
                if (TextUtils.isEmpty(mPlcId)) {
                    mListener.onSplashFailed("ERROR NO PLCID");
                    return;
                }
                // Looks up the placement ID in the cached position list. Any provider other than
                // "sigMob" fails below with "AD CLOSE".
                AdConfig = PandaConvertUtil.findPositionInfo(YTAdMessageData.ytPositionDataNewList, mPlcId);
                if (AdConfig == null) {
                    mListener.onSplashFailed("ERROR DATA ERROR");
                    return;
                }
                if ("sigMob".equals(AdConfig.provider)) {
                    try {
                        upload("sigMob", "1.11.0");
                        WMSplashAdRequest request = new WMSplashAdRequest(AdConfig.positionId, "", null);
                        request.setDisableAutoHideAd(true);
                        // A new WMSplashAd is built on every request, replacing any earlier one
                        // held in splashAd. Each callback checks mListener for null before
                        // forwarding.
                        splashAd = new WMSplashAd(activity, request, new WMSplashAdListener() {
                            @Override
                            public void onSplashAdSuccessPresent(AdInfo adInfo) {
                                if (mListener != null) {
                                    mListener.onSplashDisplay();
                                }
                            }

                            @Override
                            public void onSplashAdSuccessLoad(String s) {
                                if (mListener != null) {
                                    mListener.onSplashLoaded();
                                }
                            }

                            @Override
                            public void onSplashAdFailToLoad(WindMillError windMillError, String s) {
                                if (mListener != null) {
                                    mListener.onSplashFailed("SIGMOB_SPLASH_ERROR: " + windMillError.toString());
                                }
                            }

                            @Override
                            public void onSplashAdClicked(AdInfo adInfo) {
                                if (mListener != null) {
                                    mListener.onSplashClick();
                                }
                            }

                            @Override
                            public void onSplashClosed(AdInfo adInfo, IWMSplashEyeAd iwmSplashEyeAd) {
                                if (mListener != null) {
                                    mListener.onSplashClose();
                                }
                            }
                        });
                        // Loads the ad and shows it inside viewGroup when ready. Display, click
                        // and close events arrive later through the listener above.
                        splashAd.loadAdAndShow(viewGroup);

                    } catch (Exception e) {
                        mListener.onSplashFailed("AD_SIGMOB_ERROR:" + e.getMessage());

                    }
                } else {
                    mListener.onSplashFailed("AD CLOSE");
                }
            } catch (Exception e) {
                mListener.onSplashFailed(e.getMessage());
            }
        }
    }

    /**
     * Starts a one-shot 1,000 ms timer and then the background fetch of self-ad data, so the fetch
     * has about a second to fill mImageUrl. Example: if the reply sets mImageUrl within 600 ms,
     * the self ad is shown; if it takes longer or fails, the network splash is requested instead.
     */
    public void requestWithSelfSplashAd(Activity activity, ViewGroup viewGroup, String plcId, PandaSplashListener listener) {
        mListener = listener;
        mPlcId = plcId;
        try {
            final Timer splashTimer = new Timer();
            splashTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Cancelling inside the task makes the Timer one-shot and ends its thread. The
                    // task itself runs on that Timer thread, which is why both outcomes are posted
                    // to the UI thread.
                    splashTimer.cancel();
                    if (TextUtils.isEmpty(mImageUrl)) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The fallback reuses the same plcId and listener, so its results
                                // reach the caller exactly as a direct requestSplashAd call would.
                                requestSplashAd(activity, viewGroup, plcId, listener);
                            }
                        });

                    } else {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showSelfAd(activity, viewGroup);
                            }
                        });
                    }
                }
            }, 1000);
            // Called after the timer is scheduled. The timer's one-second wait is the only
            // deadline on this fetch.
            getSelfSplash();
        } catch (Exception e) {
            // Only failures from setting up the timer or the fetch land here. Errors inside the
            // fetch are logged by getSelfSplash and simply leave mImageUrl empty.
            mListener.onSplashFailed("AD_REQUEST_ERROR:" + e.getMessage());
        }

    }

    /**
     * 自发开屏广告
     */
    private void showSelfAd(Activity activity, ViewGroup viewGroup) {
        try {
            //可添加自己的广告素材view
            RelativeLayout rlZz = new RelativeLayout(activity);
            ImageView imageViewBg = new ImageView(activity);
            imageViewBg.setScaleType(ImageView.ScaleType.FIT_XY);
            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
            );
            imageViewBg.setLayoutParams(lp2);
            if (!TextUtils.isEmpty(mImageUrl)) {
                Glide.with(activity).load(mImageUrl).into(imageViewBg);
            }
            rlZz.addView(imageViewBg);
            //设置跳过按钮
            tvJump = new TextView(activity);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // Margins are converted from dp to pixels with PandaUtils.dip2px, so spacing matches
            // across screen densities.
            layoutParams.setMargins(0, PandaUtils.dip2px(activity, 25), PandaUtils.dip2px(activity, 15), 0);
            tvJump.setLayoutParams(layoutParams);
            tvJump.setBackgroundResource(R.drawable.ytad_shape_jump_bg);
            tvJump.setGravity(Gravity.CENTER);
            tvJump.setTextColor(Color.parseColor("#FFFFFF"));
            tvJump.setTextSize(16);
            // The first label uses whole seconds of SelfAdDelayTime. With 5,000 ms it shows 5, and
            // onTick then replaces it as the countdown runs.
            tvJump.setText((SelfAdDelayTime / 1000) + " | 跳过");
            tvJump.setPadding(PandaUtils.dip2px(activity, 10), PandaUtils.dip2px(activity, 5), PandaUtils.dip2px(activity, 10), PandaUtils.dip2px(activity, 5));
            // The timer is cancelled before onSplashClose so that onFinish cannot report a second
            // close for the same ad.
            tvJump.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SelfAdTimer != null) {
                        SelfAdTimer.cancel();
                    }
                    mListener.onSplashClose();
                }
            });
            rlZz.addView(tvJump);
            //设置点击链接
            tvHotArea = new TextView(activity);
            RelativeLayout.LayoutParams layoutParamsHot = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            layoutParamsHot.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParamsHot.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParamsHot.setMargins(0, 0, 0, PandaUtils.dip2px(activity, 50));
            tvHotArea.setLayoutParams(layoutParamsHot);
            tvHotArea.setBackgroundResource(R.drawable.ytad_shape_jump_bg);
            tvHotArea.setGravity(Gravity.CENTER);
            tvHotArea.setTextColor(Color.parseColor("#FFFFFF"));
            tvHotArea.setTextSize(16);
            tvHotArea.setText("点击跳转详情页或第三方应用 ");
            tvHotArea.setPadding(PandaUtils.dip2px(activity, 15), PandaUtils.dip2px(activity, 10), PandaUtils.dip2px(activity, 15), PandaUtils.dip2px(activity, 10));
            tvHotArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is counted before the URL is checked, so a click is recorded even
                    // when there is no link to open.
                    analysisSplashClick(startAdId);
                    //是否是正常链接
                    if (TextUtils.isEmpty(mClickUrl)) {
                        return;
                    }
                    // Links starting with "http" open in the in-app web view activity. Any other
                    // value is treated as a URI for some other app's activity.
                    if (mClickUrl.startsWith("http")) {
                        if (SelfAdTimer != null) {
                            SelfAdTimer.cancel();
                        }
                        mListener.onSplashClose();
                        Intent intent = new Intent(activity, YtAdWebviewActivity.class);
                        intent.putExtra("url", mClickUrl);
                        activity.startActivity(intent);
                    } else {
                        Uri uri = Uri.parse(mClickUrl);
                        Intent splashIntent = new Intent(Intent.ACTION_VIEW, uri);
                        splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The URI is launched only if some activity can handle it. Otherwise the
                        // click does nothing more and the countdown keeps running.
                        if (isInstall(activity, splashIntent)) {
                            if (SelfAdTimer != null) {
                                SelfAdTimer.cancel();
                            }
                            mListener.onSplashClose();
                            activity.startActivity(splashIntent);
                        }
                    }
                }
            });
            rlZz.addView(tvHotArea);
            viewGroup.addView(rlZz);
            // Both branches call start(). On the reused timer this restarts the countdown with the
            // duration it was built with, not the current SelfAdDelayTime.
            if (SelfAdTimer == null) {
                SelfAdTimer = new SelfAdCountDownTimer(SelfAdDelayTime, 1000);
                SelfAdTimer.start();
            } else {
                SelfAdTimer.start();
            }
        } catch (Exception e) {
            mListener.onSplashFailed("AD_SELF_SHOW_ERROR:" + e.getMessage());
        }
    }

    /**
     * Returns true when at least one activity resolves the intent under MATCH_DEFAULT_ONLY, which
     * means startActivity can launch it.
     */
    private boolean isInstall(Activity activity, Intent intent) {
        PackageManager packageManager = activity.getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (activities.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reports the click on the thread pool without waiting. Any failure is only printed, so
     * reporting never blocks or breaks the click handling.
     */
    private void analysisSplashClick(int unitId) {
        YTThreadPoolProxyFactory.getNormalThreadPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    PandaServerUtil.analysisClickCount(unitId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取自发广告信息
     */
    private void getSelfSplash() {
        YTThreadPoolProxyFactory.getNormalThreadPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String data = PandaServerUtil.getSelfSplash();
                    if (!TextUtils.isEmpty(data)) {
                        YTJsonSplashImageModel splashModel = JSONObject.parseObject(data, YTJsonSplashImageModel.class);
                        // The fields change only when the reply has a results object. Otherwise
                        // they keep their previous values, such as the 5,000 ms default.
                        if (splashModel.results != null) {
                            mClickUrl = splashModel.results.clickUrl;
                            startAdId = splashModel.results.startAdId;
                            // Seconds are converted to milliseconds, so a displaySeconds of 3
                            // gives 3,000, and the skip label starts at 3.
                            SelfAdDelayTime = splashModel.results.displaySeconds * 1000;
                            // Written last of the four fields. Once the timer sees a non-empty
                            // image URL, the click URL, ad ID and duration have already been set.
                            mImageUrl = splashModel.results.imgUrl;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("pandaAd", "run: 自发开屏获取失败" + e.getMessage());
                }
            }
        });
    }

    /**
     * 距上次请求超过两小时时启动上报服务
     */
    private void upload(String from, String sdkVersion) {
        long lastRequestTime = (long) PandaSharedPreference.getData("LASTREQUESTTIME", 0l);
        if (System.currentTimeMillis() - lastRequestTime > (2 * 60 * 60 * 1000)) {
            Intent intent_server = new Intent(mContext, PandaUploadService.class);
            intent_server.putExtra("channelName", PandaMediaManager.AppAdId);
            intent_server.putExtra("versionName", PandaMediaManager.versionName);
            intent_server.putExtra("from", from);
            intent_server.putExtra("adVersion", sdkVersion);
            mContext.startService(intent_server);
        }
    }

    public void destroy() {
        // This releases the network splash and stops the self-ad countdown.
        if (splashAd != null) {
            splashAd.destroy();
        }
        if (SelfAdTimer != null) {
            SelfAdTimer.cancel();
        }
    }

    /**
     * Counts down the self ad's display time, updates the skip label on each tick and closes the
     * ad when time runs out. As an inner class it reads tvJump and mListener from the enclosing
     * manager.
     */
    class SelfAdCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public SelfAdCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The remaining milliseconds are divided by 1000 and the fraction is dropped, so 4,999
            // ms shows 4.
            tvJump.setText((millisUntilFinished / 1000) + " | 跳过");
        }

        @Override
        public void onFinish() {
            // A close is reported only if a listener is set. Otherwise the countdown simply ends.
            if (mListener != null) {
                this.cancel();
                mListener.onSplashClose();
            }
        }
    }
}
