/*
 * Loads a banner ad for one slot and shows it inside the caller's container. The constructor
 * checks SDK readiness and the network, then tracks the host activity's pause state through
 * lifecycle callbacks. loadAd requests an ad on a worker thread, and the result is handled on the
 * main thread through refreshHandler, which builds an image view with a close icon. Touches and
 * clicks fill a shared click-info object that is used for reporting and for macro replacement in
 * the URLs. A click opens a deeplink, a detail page or an APK download, depending on
 * interactionType, and an optional refresh interval reruns the fetch through delayed handler
 * messages until destroy.
 */
package com.galnobex.advapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galnobex.advapi.core.AdReporter;
import com.galnobex.advapi.core.ApkDownloader;
import com.galnobex.advapi.core.ImageLoader;
import com.galnobex.advapi.core.TaskExecutor;
import com.galnobex.advapi.core.http.HttpClient;
import com.galnobex.advapi.core.http.HttpResponse;
import com.galnobex.advapi.core.log.Logger;
import com.galnobex.advapi.util.DisplayUtils;
import com.galnobex.advapi.util.NetworkUtils;
import com.galnobex.advapi.util.StringUtils;
import com.galnobex.advapi.views.DetailShowPageActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public class BannerAd {

    /**
     * Taken from the ad's interaction_type: 1 opens a deeplink, 2 opens a detail page and 3
     * downloads or opens an app. The click handler dispatches on this value.
     */
    int interactionType;
    String source;
    int creativeType;
    private Activity activity;
    private ViewGroup container;
    private BannerAdListener listener;
    /**
     * Set and cleared by the lifecycle callbacks when an activity of the host's class pauses or
     * resumes. While it is true, fetches are skipped.
     */
    private boolean paused = false;
    /**
     * Delay in milliseconds between automatic reloads. Zero or less means no refresh is scheduled.
     */
    private long refreshInterval = 0;
    private String adSlotId;

    /**
     * First entry of the response's ads array, passed whole to every report call.
     */
    JSONObject ad;
    String imageUrl = "";
    String deeplinkUrl = "";
    String loadingUrl = "";
    String downloadUrl = "";
    String packageName = "";
    /**
     * Only the download branch sets these from the ad's skip flag. When skipAllowed is true and
     * clickId is empty, checkAndDownload first resolves downloadUrl to a real link and a click id.
     */
    boolean skipAllowed = false;
    String clickId = "";


    public BannerAd(Activity context, ViewGroup container, String adSlotId, BannerAdListener listener) {
        // All four arguments are required. A null throws instead of being reported through the
        // listener, because the listener itself may be the null one.
        if (container == null || context == null || adSlotId == null || listener == null) {
            throw new UnsupportedOperationException("参数不可以为空");
        }

        //1.是否初始化成功
        //2.网络是否联通

        if (!AdvManager.getInstance().isSdkReady()) {
            // On this early return and the one below, no fields are stored. The listener therefore
            // stays null, and loadAd later returns without doing anything.
            listener.onAdFailed(2001, "sdk is not ready");
            return;
        } else {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                listener.onAdFailed(2002, "网络未连接");
                return;
            }
            this.container = container;
            this.activity = context;
            this.adSlotId = adSlotId;
            this.listener = listener;

            // Registered on the application so that pause and resume of the host drive the paused
            // flag. Any exception here is swallowed; construction still completes and paused stays
            // false.
            try {
                AdvManager.getInstance().getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        // Matching is by class name, so another instance of the same activity
                        // class also toggles paused.
                        if (activity.getClass().getName().equals(BannerAd.this.activity.getClass().getName())) {
                            paused = false;
                        }
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                        if (activity.getClass().getName().equals(BannerAd.this.activity.getClass().getName())) {
                            paused = true;
                        }
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        // Destruction is matched by identity, so the callback is removed only when
                        // this exact host activity is destroyed.
                        if (activity == BannerAd.this.activity) {
                            AdvManager.getInstance().getApplication().unregisterActivityLifecycleCallbacks(this);
                        }
                    }
                });

            } catch (Exception e) {

            }
        }
    }

    /**
     * Does nothing while the host is paused. The refresh handler still reschedules, so loading
     * resumes on the next tick after the host resumes.
     */
    private void fetchAndShow() {
        if (paused) {
            //activity is not resumed
            return;
        }
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the executor's thread. A null result means the request itself failed.
                JSONObject response = AdReporter.requestAd(adSlotId);

                // Everything below runs on the main thread, which the view changes and listener
                // callbacks need.
                refreshHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response == null) {
                            listener.onAdFailed(2003, "网络请求失败");
                            return;
                        }

                        String code = response.optString("code");
                        String msg = response.optString("msg");

                        // Any code other than the string "0" is a server error. A numeric code
                        // such as "1001" is passed on as onAdFailed(1001, msg). A missing or
                        // non-numeric code makes parseInt throw, which falls back to 2003 with the
                        // same message.
                        if (!"0".equals(code)) {
                            try {
                                listener.onAdFailed(Integer.parseInt(code), msg);
                            } catch (Exception e) {
                                e.printStackTrace();
                                listener.onAdFailed(2003, msg);
                            }
                            return;
                        }

                        try {
                            // A missing data object throws here and lands in the catch below,
                            // where it is reported as 2005, the same as an empty ads list.
                            JSONObject data = response.optJSONObject("data");
                            JSONArray ads = data.optJSONArray("ads");
                            if (ads == null || ads.length() == 0) {
                                listener.onAdFailed(2005, "noad");
                                return;
                            }

                            // Old views are removed first and onAdLoaded fires before the image is
                            // fetched. "Loaded" means an ad was returned, not that it is visible.
                            container.removeAllViews();
                            listener.onAdLoaded();

                            // Only the first ad is used; any others in the array are ignored.
                            ad = ads.optJSONObject(0);
                            JSONObject aadd = ad.optJSONObject("ad");
                            interactionType = aadd.optInt("interaction_type");
                            source = aadd.optString("source");
                            creativeType = aadd.optInt("creative_type");
                            // The per-ad fields are reset so that values from a previous refresh
                            // do not carry into this ad. imageUrl and deeplinkUrl are not reset
                            // and keep their earlier values when no branch assigns them.
                            loadingUrl = "";
                            downloadUrl = "";
                            packageName = "";
                            skipAllowed = false;
                            clickId = "";

                            switch (interactionType) {
                                case 1:
                                    //deeplink
                                    imageUrl = aadd.optString("img_url");
                                    deeplinkUrl = aadd.optString("deeplink_url");
                                    if (aadd.has("loading_url")) {
                                        loadingUrl = aadd.optString("loading_url");
                                    }
                                    if (aadd.has("download_url")) {
                                        downloadUrl = aadd.optString("download_url");
                                    }
                                    // package_name takes priority and app_package is the fallback
                                    // key. Without either, packageName stays empty.
                                    if (aadd.has("package_name")) {
                                        packageName = aadd.optString("package_name");
                                    }
                                    else if(aadd.has("app_package")){
                                        packageName = aadd.optString("app_package");
                                    }
                                    break;
                                case 2:
                                    //loading
                                    imageUrl = aadd.has("img_text_url") ? aadd.optString("img_text_url") : aadd.optString("img_url");
                                    loadingUrl = aadd.optString("loading_url");
                                    break;
                                case 3:
                                    //下载
                                    imageUrl = aadd.optString("img_url");
                                    if (aadd.has("loading_url")) {
                                        loadingUrl = aadd.optString("loading_url");
                                    }
                                    downloadUrl = aadd.optString("download_url");
                                    if (aadd.has("package_name")) {
                                        packageName = aadd.optString("package_name");
                                    }
                                    else if(aadd.has("app_package")){
                                        packageName = aadd.optString("app_package");
                                    }
                                    // Only download ads read skip. It decides whether
                                    // checkAndDownload must resolve the download link first.
                                    if (aadd.has("skip")) {
                                        skipAllowed = aadd.optBoolean("skip");
                                    }
                                    else{
                                        skipAllowed = false;
                                    }
                                    break;
                            }

                            RelativeLayout rlAdContainer = new RelativeLayout(activity);
                            // -1 is MATCH_PARENT, so the wrapper and the image fill the caller's
                            // container.
                            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
                            rlAdContainer.setLayoutParams(layoutParams);
                            final int padding = DisplayUtils.dp2px(activity, 5);
                            final int adContainerHeight = DisplayUtils.dp2px(activity, 180);
                            final ImageView imgAd = new ImageView(activity);
                            imgAd.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                            imgAd.setPadding(0, 0, 0, 0);
                            // FIT_XY stretches the picture to the view, ignoring its aspect ratio.
                            imgAd.setScaleType(ImageView.ScaleType.FIT_XY);
                            rlAdContainer.addView(imgAd);

                            ImageView closeImageView = new ImageView(activity);
                            int closeIconSizeDp = DisplayUtils.dp2px(activity, 25);
                            RelativeLayout.LayoutParams closeIconParams = new RelativeLayout.LayoutParams(closeIconSizeDp, closeIconSizeDp);
                            // The close icon is 25dp square in the top right corner. It is added
                            // after the image, so it draws on top.
                            closeIconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            closeImageView.setLayoutParams(closeIconParams);
                            rlAdContainer.addView(closeImageView);
                            closeImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.galnobex_icon_close));

                            container.addView(rlAdContainer);
                            // The show, touch and click handlers are installed only when a bitmap
                            // arrives. A null bitmap leaves an empty banner with an inert close
                            // icon and no onAdShow.
                            ImageLoader.getInstance().loadBitmap(imageUrl, new ImageLoader.BitmapCallback() {
                                @Override
                                public void onBitmapLoaded(final Bitmap bitmap) {
                                    if (bitmap != null) {
                                        imgAd.setImageBitmap(bitmap);

                                        listener.onAdShow();
                                        // The show report gets its own fresh click info; the one
                                        // created below is kept for clicks on this ad.
                                        AdReporter.reportShow(adSlotId, ad, AdReporter.createClickInfo());

                                        // Shared by the touch and click listeners. The touch
                                        // listener records press and release coordinates, and the
                                        // click listener adds the view size before reporting.
                                        final AdReporter.ClickInfo ci = AdReporter.createClickInfo();
                                        imgAd.setOnTouchListener(new View.OnTouchListener() {
                                            @Override
                                            public boolean onTouch(View v, MotionEvent event) {
                                                switch (event.getAction()) {
                                                    case MotionEvent.ACTION_DOWN:
                                                        ci.setDownX(event.getX());
                                                        ci.setDownY(event.getY());
                                                        break;
                                                    case MotionEvent.ACTION_UP:
                                                        ci.setUpX(event.getX());
                                                        ci.setUpY(event.getY());
                                                        break;
                                                }
                                                // Returning false leaves the event unconsumed, so
                                                // the click listener still fires.
                                                return false;
                                            }
                                        });
                                        imgAd.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ci.setWidth(imgAd.getWidth());
                                                ci.setHeight(imgAd.getHeight());
                                                //click
                                                AdReporter.reportClick(adSlotId, ad, ci);
                                                listener.onAdClick();

                                                // replaceMacros fills the recorded click data into
                                                // the target URL, and the result overwrites the
                                                // field. Later clicks therefore apply it to the
                                                // already filled URL.
                                                switch (interactionType) {
                                                    case 1:
                                                        deeplinkUrl = ci.replaceMacros(deeplinkUrl);
                                                        openDeeplink();
                                                        break;
                                                    case 2:
                                                        loadingUrl = ci.replaceMacros(loadingUrl);
                                                        startDetailPage();
                                                        break;
                                                    case 3:
                                                        downloadUrl = ci.replaceMacros(downloadUrl);
                                                        checkAndDownload();
                                                        break;
                                                }
                                            }
                                        });
                                        closeImageView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // destroy clears the container and stops refresh
                                                // before the listener is told of the dismissal.
                                                destroy();
                                                listener.onAdDismissed();
                                            }
                                        });
                                    }
                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any parse or view failure, such as a missing ad object, is reported
                            // as no ad.
                            listener.onAdFailed(2005, "noad");
                        }
                    }
                });
            }
        });
    }

    /**
     * Opens the in-app detail page for loadingUrl and passes the package name when it is known.
     * With an empty loadingUrl nothing happens.
     */
    private void startDetailPage() {
        Logger.debug("startDetailPage()");
        if (StringUtils.isNotEmpty(loadingUrl)) {
            Intent intent = new Intent(activity, DetailShowPageActivity.class);
            intent.putExtra("clazz", DetailShowPageActivity.class.getName());
            intent.putExtra("pageUrl", loadingUrl);
            if (!TextUtils.isEmpty(packageName)) {
                intent.putExtra("packageName", packageName);
            }
            activity.startActivity(intent);
        }
    }

    private void openDeeplink() {
        // An empty deeplink returns quietly with no fallback. Only a failure to start the
        // activity, such as no app handling the URI, tries the loading page and then the download
        // URL.
        try {
            if (StringUtils.isEmpty(deeplinkUrl)) {
                return;
            }

            Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
            intent.setData(Uri.parse(deeplinkUrl));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);

            // Reported only after startActivity returns without throwing.
            AdReporter.reportDeeplink(adSlotId, ad, AdReporter.createClickInfo());
        } catch (Exception e) {
            e.printStackTrace();
            if (StringUtils.isNotEmpty(loadingUrl)) {
                startDetailPage();
            } else if (StringUtils.isNotEmpty(downloadUrl)) {
                checkAndDownload();
            }
        }
    }

    /**
     * On mobile data the user must confirm the download; Cancel just dismisses the dialog and
     * nothing is downloaded. On Wi-Fi the download starts at once.
     */
    private void confirmAndDownload() {
        if (!NetworkUtils.isWifi(activity)) {
            new AlertDialog.Builder(activity)
                    .setTitle("确认移动网络下下载?")
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            startDownload();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    })
                    .show();
        } else {
            startDownload();
        }
    }

    private void startDownload() {

        // Each download and install stage reports with a fresh click info. The resolved clickId is
        // attached only when skipAllowed is true and a click id was obtained.
        ApkDownloader apkDownloader = new ApkDownloader(AdvManager.getInstance().getApplication(), new ApkDownloader.DownloadListener2() {

            @Override
            public void onDownloadStart() {
                AdReporter.ClickInfo ci = AdReporter.createClickInfo();
                if (skipAllowed && StringUtils.isNotEmpty(clickId)) {
                    ci.clickId = clickId;
                }
                AdReporter.reportDownloadStart(adSlotId, ad, ci);
            }

            @Override
            public void onDownloadFinish() {
                AdReporter.ClickInfo ci = AdReporter.createClickInfo();
                if (skipAllowed && StringUtils.isNotEmpty(clickId)) {
                    ci.clickId = clickId;
                }
                AdReporter.reportDownloadFinish(adSlotId, ad, ci);
            }

            @Override
            public void onInstallStart() {
                AdReporter.ClickInfo ci = AdReporter.createClickInfo();
                if (skipAllowed && StringUtils.isNotEmpty(clickId)) {
                    ci.clickId = clickId;
                }
                AdReporter.reportInstallStart(adSlotId, ad, ci);
            }

            @Override
            public void onInstallFinish() {
                AdReporter.ClickInfo ci = AdReporter.createClickInfo();
                if (skipAllowed && StringUtils.isNotEmpty(clickId)) {
                    ci.clickId = clickId;
                }
                AdReporter.reportInstallFinish(adSlotId, ad, ci);
            }
        });

        // An empty downloadUrl, for example after a failed link resolve, means nothing is
        // downloaded.
        if (StringUtils.isNotEmpty(downloadUrl)) {

            String apkFileName;

            // The file name is the package name plus .apk when known. Otherwise it is the URL's
            // last path segment when the URL ends in .apk (a URL ending in /files/game.apk gives
            // game.apk). Failing both, it is the current time in milliseconds plus .apk.
            if (StringUtils.isNotEmpty(packageName)) {
                apkFileName = packageName + ".apk";
            } else {
                if (downloadUrl.endsWith(".apk")) {
                    apkFileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
                } else {
                    apkFileName = System.currentTimeMillis() + ".apk";
                }

            }
            Logger.info(apkFileName);
            apkDownloader.download(downloadUrl, apkFileName);
        }
    }

    /** download if app not installed */
    public void checkAndDownload() {
        // An installed package is opened directly and reported as an app open instead of being
        // downloaded.
        if (StringUtils.isNotEmpty(packageName) && ApkDownloader.isInstalled(activity, packageName)) {
            //已安装直接IAO
            AdReporter.reportAppOpen(adSlotId, ad, AdReporter.createClickInfo());
            ApkDownloader.openApp(activity, packageName);
        } else {
            // With skip allowed and no click id yet, downloadUrl is first fetched as JSON on a
            // worker thread. Once clickId is set, later calls go straight to confirmation until
            // the next ad load resets it.
            if (skipAllowed && StringUtils.isEmpty(clickId)) {
                TaskExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            HttpResponse r = HttpClient.getInstance().get(downloadUrl);
                            if (r != null && StringUtils.isNotEmpty(r.getBody())) {
                                String response = r.getBody();
                                JSONObject jsonObject = new JSONObject(response);
                                int ret = jsonObject.optInt("ret");

                                // ret 0 replaces downloadUrl with data.dstlink and stores
                                // data.clickid. Any other ret, an empty body or a missing response
                                // clears downloadUrl, so the later download step does nothing.
                                if (ret == 0) {
                                    JSONObject dataObject = jsonObject.optJSONObject("data");
                                    clickId = dataObject.optString("clickid");
                                    downloadUrl = dataObject.optString("dstlink");
                                } else {
                                    downloadUrl = "";
                                }
                            } else {
                                downloadUrl = "";
                            }
                            // Posted back to the main thread because confirmAndDownload may show a
                            // dialog.
                            refreshHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    confirmAndDownload();
                                }
                            });
                        } catch (Exception e) {
                            // An exception, including one from a missing data object, clears
                            // downloadUrl, and no confirmation is shown.
                            downloadUrl = "";
                        }
                    }
                });
            } else {
                confirmAndDownload();
            }
        }
    }

    /**
     * Clears the banner and stops future refreshes. Zeroing the interval stops handleMessage from
     * rescheduling, and removing message 1000 drops any pending one.
     */
    public void destroy() {
        if (this.container != null) {
            this.container.removeAllViews();
        }
        refreshInterval = 0;
        refreshHandler.removeMessages(1000);
    }

    /**
     * @param millis 毫秒
     */
    public void setRefresh(long millis) {
        // Read when loadAd or the handler schedules the next message, so it takes effect from the
        // next scheduling. Zero turns refresh off after the current wait.
        this.refreshInterval = millis;
    }


    /**
     * Bound to the main looper, so fetches, result handling and rescheduling all happen on the UI
     * thread. Message 1000 means reload: it fetches and, while refreshInterval is positive, queues
     * itself again. For example, with 30000 ms the banner reloads every 30 seconds until destroy
     * is called.
     */
    private Handler refreshHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    fetchAndShow();
                    if (refreshInterval > 0) {
                        refreshHandler.sendEmptyMessageDelayed(1000, refreshInterval);
                    }
                    break;
            }
        }
    };

    public void loadAd() {
        // A null listener means the constructor returned early on a failed check, so there is
        // nothing to load.
        if (listener == null) {
            return;
        }
        try {
            // The first load happens at once. With a positive interval, the next load is queued
            // one interval later.
            fetchAndShow();
            if (refreshInterval > 0) {
                refreshHandler.sendEmptyMessageDelayed(1000, refreshInterval);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
