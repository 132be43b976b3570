/*
 * Base view for an ad slot: it requests ad content, lets subclasses display it, and turns taps
 * into click reports plus a follow-up action. The constructor reads the slot size, lets the
 * subclass build its views in initialize, then queues a LoadViewTask on its own pool. getAdContent
 * arms a watchdog Timer and calls loadContent, which either stores the ads, posts showContent to
 * the main thread and cancels the watchdog, or reports onNoAD. Touch data goes into the shared
 * clickEvent, whose values are substituted into click and tracking URLs fired on
 * YeahkaThreadExecutor; openLink then downloads an APK, follows a deep link or opens the landing
 * page.
 */
package com.seldeno.sdk.ads.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.seldeno.sdk.ads.activity.YkWebViewActivity;
import com.seldeno.sdk.ads.models.YKClickReportEvent;
import com.seldeno.sdk.ads.models.YKVec2;
import com.seldeno.sdk.ads.models.bean.YKAdEntity;
import com.seldeno.sdk.ads.models.bean.YKAdResponse;
import com.seldeno.sdk.ads.util.YeahkaEntityGenerator;
import com.seldeno.sdk.ads.util.downApkUtil;
import com.seldeno.sdk.core.constants.YKAdMessage;
import com.seldeno.sdk.core.managers.YeahkaReqManager;
import com.seldeno.sdk.core.model.YKConfig;
import com.seldeno.sdk.core.net.YeahkaThreadExecutor;
import com.seldeno.sdk.core.pi.IYKAD;
import com.seldeno.sdk.core.pi.IYeahkaAdListener;
import com.seldeno.sdk.core.ykthread.LoadViewTask;
import com.seldeno.sdk.core.ykthread.TimeoutTask;
import com.seldeno.sdk.core.ykutil.YKAggUtil;
import com.seldeno.sdk.core.ykutil.YKDeepLinkUtils;
import com.seldeno.sdk.core.ykutil.YeahkaLogUtil;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;

public abstract class YeahkaAdsView extends RelativeLayout implements IYKAD {

    private YKAdEntity adEntity;

    /**
     * Fires TimeoutTask unless loadContent cancels it first; each getAdContent call replaces it.
     */
    private Timer watchDogTimer;

    private float mParentWidth;
    private float mParentHeight;
    private downApkUtil appVersionUtil;
    /**
     * Set when a touch moves more than 30 px from its down point and reset on every ACTION_DOWN;
     * while it is set, the touch does not count as a click.
     */
    private boolean touchMove;

    /**
     * Ads from the last successful response; openLink indexes into this list.
     */
    public List<YKAdResponse.AdsBean> ads;

    protected YKAdResponse response;

    /**
     * Bound to the main looper, so results produced on any thread are shown on the UI thread.
     */
    protected Handler updateHandler = new Handler(Looper.getMainLooper());

    boolean isInternalBrowser = false;

    int count = 0;

    protected boolean animation = false;

    protected float height = 0;
    protected float width;

    /**
     * These link fields are kept between downloadApk calls, so a call with a null bean reuses the
     * previous ad's links.
     */
    private List<String> downloadUploadUrl;

    private String deepLinkUrl;

    private String landPageUrl;

    private String downloadUrl;

    private String ip = "";

    private List<String> deepLinkedUrl;
    private List<String> dpFailUrl;

    protected IYeahkaAdListener iAdListener;

    private String appKey;

    private String adid;

    /**
     * getAdContent schedules the watchdog after timeout * 5000 ms, so the default of 3 gives 15000
     * ms.
     */
    private int timeout = 3;

    public final int LOAD_IMAG_SUCCESS = 10000;
    public final int ON_CLOSE = 10001;

    /**
     * With no core threads and a SynchronousQueue, each task goes straight to an idle thread or a
     * new one, with no queueing and no upper bound. Idle threads end after 60 s, and okhttp's
     * factory creates them as daemon threads.
     */
    protected ThreadPoolExecutor scheduler = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
            60, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(),
            Util.threadFactory("OkHttp ConnectionPool", true));

    private int isAccessFineLocation;
    private int isAccessCoarseLocation;

    public YeahkaAdsView(Context context, String appKey, String adid, Hashtable<String, Float> dimension) {

        super(context);

        // Keys are matched case-insensitively, so "Width" and "WIDTH" both set width. Other keys
        // are ignored, and a missing key leaves that size at 0. A null value under a matching key
        // fails on unboxing.
        Set<String> keys = dimension.keySet();
        for (String key : keys) {
            if (key.equalsIgnoreCase("width")) {
                this.width = dimension.get(key);
            } else if (key.equalsIgnoreCase("height")) {
                this.height = dimension.get(key);
            }
        }

        this.appKey = appKey;
        this.adid = adid;

        // Field initializers such as clickEvent, showContent and onTouchListener have already run
        // here, so initialize may use them. loadView comes after initialize, so the queued
        // LoadViewTask starts only once the subclass has built its views.
        initialize(context);
        this.loadView();
    }


    private void loadContent() {
        // Runs on the calling thread; the request built by YeahkaEntityGenerator may be null when
        // the ad id is not numeric.
        YKAdResponse response = YeahkaReqManager.getInstance().loadAdContent(YeahkaEntityGenerator.getInstance(getContext()).getAdsRequest(getContext(), appKey, adid), YKConfig.getYkAdUrl());

        this.response = response;

        try {
            // Only return code 200 counts as success; any other code, or a null response, goes to
            // onNoAD with the same code and message the exception path uses.
            if (this.response != null && response.getReturn_code() == 200) {
                clickEvent.setRespTimestamp(String.valueOf(System.currentTimeMillis()));
                ads = this.response.getAds();
                // showContent is posted rather than run directly, so doTracking and the subclass's
                // display code execute on the main thread.
                updateHandler.post(showContent);
                watchDogTimer.cancel();
            } else {
                YeahkaLogUtil.d("response is null");
                watchDogTimer.cancel();
                if (iAdListener != null) {
                    iAdListener.onNoAD(new YKAdMessage(10000, "request ad failed!"));
                }
            }
        } catch (Throwable t) {
            YeahkaLogUtil.e("Uncaught exception in adRequest thread e = " + t);
            if (iAdListener != null) {
                YeahkaLogUtil.d("notify iAdListener: " + iAdListener.getClass().getName());
                iAdListener.onNoAD(new YKAdMessage(10000, "request ad failed!"));
            }
            YeahkaLogUtil.e(t.getMessage());
        }
        YeahkaLogUtil.d("finishing adRequest thread");
    }

    /**
     * Called from the constructor before loadView; subclasses build their child views here.
     */
    protected abstract void initialize(Context context);

    public abstract void doTracking();

    private void openh5(YKAdResponse.AdsBean adsBean) {

        if (getContext() != null) {

            YeahkaLogUtil.e("yeahkaAdsView : " + adsBean.toString());

            // FLAG_ACTIVITY_NEW_TASK is required because the view's Context may not be an
            // Activity.
            Intent intent = new Intent(getContext(), YkWebViewActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("ADS_BEAN_DATA", adsBean);
            getContext().startActivity(intent);
        }
    }

    public void doClicking(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The request is handed to the shared executor so the caller does not wait on it.
        YeahkaThreadExecutor.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                YeahkaReqManager.getInstance().pullConfig(url);
            }
        });
    }

    private void reportDeeplinked(List<String> deepLinkedUrl) {
        if (deepLinkedUrl == null || deepLinkedUrl.isEmpty()) return;
        for (final String url : deepLinkedUrl) {
            YeahkaThreadExecutor.getInstance().addTask(new Runnable() {
                @Override
                public void run() {
                    YeahkaReqManager.getInstance().pullConfig(url);
                }
            });
        }

    }

    /**
     * Asks whether to allow downloading the install package. Yes starts downloadApk, and No calls
     * resumeCountDown, which is empty here and can be overridden by subclasses.
     */
    private void showApkDialog(final YKAdResponse.AdsBean at) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        builder.setTitle("是否允许下载安装包");

        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                downloadApk(at);
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                resumeCountDown();
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Both hooks do nothing in this class; subclasses can override them to resume or restart their
     * own timers.
     */
    public void resumeCountDown() {
    }

    protected void startReloadTimer() {
    }

    public void doImpressionTrack(List<String> impressionTracks) {
        if (impressionTracks == null || impressionTracks.isEmpty()) return;
        // Placeholders in each URL are replaced with values from clickEvent before the URLs are
        // fired, one executor task per URL.
        List<String> trackResult = YKAggUtil.replaceClickEvents(impressionTracks, clickEvent);
        for (final String url : trackResult) {
            YeahkaThreadExecutor.getInstance().addTask(new Runnable() {
                @Override
                public void run() {
                    YeahkaReqManager.getInstance().pullConfig(url);
                }
            });
        }
    }

    public void doTracking(String[] tracking) {
        // A null array is ignored. As in doImpressionTrack, each URL gets clickEvent substitution
        // and its own executor task.
        if (tracking == null) return;
        String[] trackResult = YKAggUtil.replaceClickEvents(tracking, clickEvent);
        for (final String url : trackResult) {
            YeahkaThreadExecutor.getInstance().addTask(new Runnable() {
                @Override
                public void run() {
                    YeahkaReqManager.getInstance().pullConfig(url);
                }
            });
        }
    }

    /**
     * 下载apk
     */
    public void downloadApk(YKAdResponse.AdsBean adsBean) {

        if (adsBean != null) {
            deepLinkUrl = adsBean.getDeepLink_url();
            landPageUrl = adsBean.getLanding_page();
            deepLinkedUrl = adsBean.getDeepLinked_url();
            dpFailUrl = adsBean.getDp_fail_url();
            YeahkaLogUtil.d("deepLinkUrl : " + deepLinkUrl + "\t" + landPageUrl);
        }

        //如果落地页地址存在
        if (!TextUtils.isEmpty(landPageUrl)) {
            // The landing page doubles as the download address, and the deep-link failure URLs are
            // kept as downloadUploadUrl. Without a landing page, the earlier downloadUrl, if any,
            // is used.
            downloadUrl = landPageUrl;
            downloadUploadUrl = dpFailUrl;
        }

        // Nothing happens, not even the toast, when no download address is known.
        if (TextUtils.isEmpty(downloadUrl)) return;

        Toast.makeText(getContext(), "开始下载……", Toast.LENGTH_SHORT).show();

        // The downApkUtil helper is created once and reused for later downloads.
        if (appVersionUtil == null) {
            appVersionUtil = new downApkUtil(getContext());
        }
        appVersionUtil.downLoadApk(downloadUrl);
    }

    @Override
    public void getAdContent() {

        // Any earlier watchdog is cancelled first, so each view has at most one pending timeout.
        if (watchDogTimer != null) {
            watchDogTimer.cancel();
        }
        watchDogTimer = new Timer();
        watchDogTimer.schedule(new TimeoutTask(this), timeout * 5000);

        // loadContent runs right after the watchdog is armed, on the thread that called
        // getAdContent.
        this.loadContent();
    }

    public boolean isInternalBrowser() {
        return isInternalBrowser;
    }

    @Override
    public void loadNextAd() {
        YeahkaLogUtil.d("start load next ad");
        // Loads again without arming a new watchdog.
        loadContent();
    }

    public void loadView() {
        scheduler.execute(new LoadViewTask<YeahkaAdsView>(this));
    }

    public void openLink() {
        openLink(0);
    }

    /**
     * Wraps ad HTML with tracking. Each imgtracking URL becomes a hidden 0x0 img. When thclkurl
     * URLs exist, the content is placed inside a div whose onclick injects one script tag per URL.
     * adEntity must be non-null here.
     */
    protected String addAdditionalTracking(String content, String[] onclickTrackers, String[] impressionTrackers) {

        StringBuffer content_bf = new StringBuffer();
        boolean hasTracker = false;
        if (adEntity.getImgtracking() != null && adEntity.getImgtracking().length != 0) {

            for (String one : adEntity.getImgtracking()) {
                String imp = "<img height=\"0\" width=\"0\" style=\"display: none;\" src=\"{0}\" /> ";
                imp = MessageFormat.format(imp, one);
                content_bf.append(imp);
            }
        }

        if (adEntity.getThclkurl() != null && adEntity.getThclkurl().length != 0) {

            hasTracker = true;
            content_bf.append("<script type=\"text/javascript\">function appendAddtionalClickTracks(url){if(url == undefined || url.length ==0 ){return;}for(var i=0;i<url.length;i++){var script = document.createElement(\"script\");script.src = url[i];document.getElementsByTagName('body')[0].appendChild(script);}}</script>");

            StringBuffer urls = new StringBuffer();

            for (String url : adEntity.getThclkurl()) {
                // Each URL is quoted and followed by a comma, and the substring below drops the
                // final comma: URLs a and b build 'a','b', which becomes 'a','b'.
                urls.append("'" + url + "'" + ",");
            }

            String clickTracker = MessageFormat
                    .format("<div onclick=\"appendAddtionalClickTracks([{0}])\">",
                            urls.substring(0, urls.length() - 1));

            content_bf.append(clickTracker);
        }

        content_bf.append(content);

        // The div is closed only when it was opened, so the markup stays balanced.
        if (hasTracker) {
            content_bf.append("</div>");
        }

        return content_bf.toString();
    }

    protected void openWeb(YKAdResponse.AdsBean bean) {
        // An APK download takes priority over a deep link, and the H5 page is the fallback when
        // neither flag is set.
        if (bean.isDownloadApk()) {
            showApkDialog(bean);
        } else if (bean.isDeepLink()) {
            startDeepLink(bean);
        } else {
            openh5(bean);
        }
    }

    protected abstract void showContent();

    private void startDeepLink(YKAdResponse.AdsBean adsBean) {
        if (getContext() != null) {
            // A failed launch, including one where the Context is not an Activity, falls back to
            // the H5 page and reports the deep-link failure URLs instead of the success URLs.
            try {
                YKDeepLinkUtils.startActivityToDeepLink((Activity) getContext(), adsBean.getDeepLink_url());
                reportDeeplinked(adsBean.getDeepLinked_url());
            } catch (Exception ex) {
                openh5(adsBean);
                reportDeeplinked(adsBean.getDp_fail_url());
            }
        }
    }

    public void destroy() {

        // The listener is told about the close before the view is removed from its parent; a view
        // without a parent is only reported.
        if (iAdListener != null) {
            iAdListener.onADClose();
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }

    }

    public void setAggAdListener(IYeahkaAdListener listener) {
        this.iAdListener = listener;
    }

    public void setInternalBrowser(boolean isInternalBrowser) {
        this.isInternalBrowser = isInternalBrowser;
    }

    /**
     * Uses the same code and message as a failed request in loadContent.
     */
    public void timeout() {
        if (iAdListener != null) {
            iAdListener.onNoAD(new YKAdMessage(10000, "request ad failed!"));
        }
    }


    /**
     * index must be below ads.size(), since List.get throws otherwise. Click URLs are fired with
     * clickEvent values before openWeb picks the follow-up action.
     */
    public void openLink(int index) {
        if (ads != null && !ads.isEmpty()) {
            YKAdResponse.AdsBean mBean = ads.get(index);
            if (mBean != null) {
                List<String> clickUrl = mBean.getClick_url();
                if (clickUrl != null && !clickUrl.isEmpty()) {
                    for (String click : clickUrl) {
                        doClicking(YKAggUtil.replaceOne(click, clickEvent));
                    }
                }
                openWeb(mBean);
            }
        }
    }

    /**
     * Shared touch and timing data: the touch listener writes points, click time and view size,
     * loadContent writes the response time, and the URL helpers read it for substitution.
     */
    public YKClickReportEvent clickEvent = new YKClickReportEvent();

    /**
     * Runs on the main looper through updateHandler, so tracking is sent before the subclass shows
     * the content.
     */
    final Runnable showContent = new Runnable() {
        @Override
        public void run() {
            doTracking();
            showContent();
        }
    };

    protected OnTouchListener onTouchListener = new OnTouchListener() {
        private float downX;
        private float downY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            try {
                // Raw screen coordinates are stored for reporting, while view-local coordinates
                // drive the swipe check.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchMove = false;
                    downX = event.getX();
                    downY = event.getY();
                    clickEvent.setDownPoint(new YKVec2((int) (event.getRawX()), (int) (event.getRawY())));
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Movement beyond 30 px on either axis marks a swipe: a touch down at x=100
                    // that moves to x=135 gives 35, so touchMove becomes true. Move events are
                    // always consumed.
                    if (Math.abs(downX - event.getX()) > 30) {
                        touchMove = true;
                    }
                    if (Math.abs(downY - event.getY()) > 30) {
                        touchMove = true;
                    }
                    YeahkaLogUtil.d("touchMove: " + touchMove);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {

                    // The up point, time and current view size are recorded on every release,
                    // swipe or not, so later URL substitution sees this gesture.
                    clickEvent.setUpPoint(new YKVec2((int) (event.getRawX()), (int) (event.getRawY())));
                    clickEvent.setClickTimeStamp(String.valueOf(System.currentTimeMillis()));
                    clickEvent.setWidth(YeahkaAdsView.this.getWidth());
                    clickEvent.setHeight(YeahkaAdsView.this.getHeight());

                    // A swipe is consumed here, so the touched view does not count it as a click.
                    if (touchMove) {
                        return true;
                    }
                    // Only a release without a swipe reaches performClick.
                    performClick();

                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
            // DOWN events, UP events without a swipe and all other actions also go to this view's
            // own onTouchEvent, as does any touch whose handling threw.
            return YeahkaAdsView.this.onTouchEvent(event);
        }
    };

}
