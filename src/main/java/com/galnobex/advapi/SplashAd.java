/*
 * Loads one splash ad for a slot, draws it into a container the caller supplies, and runs it until
 * it times out, is skipped or is clicked. loadAd sends the request on a TaskExecutor thread and
 * posts the JSON result back to a main-looper Handler. The handler parses the first ad into shared
 * fields, builds an image view with a skip control and an optional bottom strip, and starts a
 * countdown once the bitmap arrives. A click branches on interactionType to a deeplink, a detail
 * page or an APK download, and each stage is reported through AdReporter with the raw ad object.
 */
package com.galnobex.advapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnobex.advapi.core.AdReporter;
import com.galnobex.advapi.core.ApkDownloader;
import com.galnobex.advapi.core.ImageLoader;
import com.galnobex.advapi.core.TaskExecutor;
import com.galnobex.advapi.core.http.HttpClient;
import com.galnobex.advapi.core.http.HttpResponse;
import com.galnobex.advapi.util.DisplayUtils;
import com.galnobex.advapi.util.NetworkUtils;
import com.galnobex.advapi.util.StringUtils;
import com.galnobex.advapi.views.CircleProgressBar;
import com.galnobex.advapi.views.DetailShowPageActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 开屏广告
 * 使用步骤：1.创建SplashAd；2.调用loadAd()方法；3.通过listener回调监听广告状态。
 */
public class SplashAd {
    /**
     * Host view that destroy and each successful load clear with removeAllViews; its current
     * height also places the optional bottom strip.
     */
    private ViewGroup container;

    private SplashAdListener listener;

    private Activity activity;

    private String adSlotId;

    private int countdown = 5; //倒计时5秒

    /**
     * Runs on the main looper so ticks can touch views. Each 1004 message checks countdown first
     * and decrements after. Starting at 5, the ticks that see 5, 4, 3, 2 and 1 each reschedule one
     * second later, and the tick that sees 0 clears the container and reports onAdDismissed, about
     * five seconds after startCountdown, matching the 5000 ms ring.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1004) {
                if (countdown <= 0) {
                    destroy();
                    if (listener != null) {
                        listener.onAdDismissed();
                    }
                } else {
                    handler.sendEmptyMessageDelayed(1004, 1000L);
                }
                // Because the decrement follows the check, a pause keeps the remaining count; for
                // example, after two ticks the value is 3 and a restart resumes from there.
                countdown--;
            }
        }
    };

    //后台返回的关键数据开始
    JSONObject adData; // 后端返回的原始对象，将相关信息会传给后台
    /**
     * The click handler switches on the same value: 1 opens deeplinkUrl, 2 opens loadingUrl in the
     * detail page, and 3 goes through checkAndDownload. Any other value leaves imageUrl as it was,
     * and a click then only reports and notifies.
     */
    int interactionType; // 互动样式：1.显示图片，打开deeplink；2.显示图文混排，打开网页；3.显示图片，下载App
    String imageUrl = ""; // 广告图片地址
    String deeplinkUrl = ""; //deeplink url
    String loadingUrl = "";
    String downloadUrl = "";
    String packageName = "";
    int creativeType; // 创意类型
    String adSource; // 广告来源
    /**
     * Set only for interaction type 3 from the ad's "skip" key. When it is true, checkAndDownload
     * first requests downloadUrl to obtain clickId and the real link, and the download-stage
     * reports carry that clickId.
     */
    boolean skipEnabled = false;
    /**
     * Cleared on each load and filled only by the pre-request in checkAndDownload when its
     * response has ret 0.
     */
    String clickId = "";
    //后台返回的关键数据结束

    /**
     * 开屏广告跳过按钮View
     * 为空时使用默认的倒计时跳过按钮
     */
    private View skipView = null;

    /**
     * 开屏广告可选View
     * 作用：显示品牌标识，广告标识等
     */
    View bottomView = null;

    /**
     * Passes no custom skip view and no bottom view, so loadAdData builds the default countdown
     * skip button.
     */
    public SplashAd(Activity activity, ViewGroup view, final String adSlotId, SplashAdListener listener) {
        this(activity, view, null, adSlotId, listener, null);
    }

    /**
     * A null activity, container, slot id or listener throws before any other check. If the SDK is
     * not ready (1001) or there is no network (1002), the failure is reported at once and no field
     * is stored. The listener field then stays null, so a later loadAd returns without making a
     * request.
     */
    public SplashAd(Activity activity, ViewGroup view, View skipView, String adSlotId, SplashAdListener listener, View bottomView) {
        if (activity == null || view == null || adSlotId == null || listener == null) {
            throw new UnsupportedOperationException("参数不可以为空");
        }
        if (!AdvManager.getInstance().isSdkReady()) {
            listener.onAdFailed(1001, "sdk is not ready");
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            listener.onAdFailed(1002, "网络未连接");
            return;
        }
        this.container = view;
        this.activity = activity;
        this.listener = listener;
        this.adSlotId = adSlotId;
        this.skipView = skipView;
        this.bottomView = bottomView;
    }

    /**
     * Makes the request off the main thread and does all parsing, view building and listener calls
     * on it. Failures before drawing use 1003 for no response or a non-numeric server code, the
     * server's own numeric code otherwise, and 1005 for an empty ads array. After the ads check,
     * any exception ends in onAdDismissed instead of onAdFailed.
     */
    private void loadAdData() {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final JSONObject responseJj = AdReporter.requestAd(adSlotId);
                // Posting back to the main-looper handler is needed because the result adds views
                // to container, which must happen on the UI thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (responseJj == null) {
                            listener.onAdFailed(1003, "网络请求失败");
                            return;
                        }
                        String errNo = responseJj.optString("code");
                        String msg = responseJj.optString("msg");
                        if (!"0".equals(errNo)) {
                            try {
                                // A code of "0" means success. A code such as "40001" is passed on
                                // as 40001 with msg, while "abc" or a missing code (optString
                                // gives "") fails parseInt and becomes 1003.
                                int errCode = Integer.parseInt(errNo);
                                listener.onAdFailed(errCode, msg);
                            } catch (Exception e) {
                                e.printStackTrace();
                                listener.onAdFailed(1003, msg);
                            }
                            return;
                        }
                        try {
                            // optJSONObject returns null when "data" is absent, so that case
                            // throws a NullPointerException and ends in the catch below as a
                            // dismissal.
                            JSONArray adsArray = responseJj.optJSONObject("data").optJSONArray("ads");
                            if (adsArray == null || adsArray.length() == 0) {
                                listener.onAdFailed(1005, "noad");
                                return;
                            }
                            // onAdLoaded fires here, before the image is fetched, so a loaded ad
                            // can still end with onAdDismissed if the bitmap fails. Only the first
                            // element of the ads array is used.
                            container.removeAllViews();
                            listener.onAdLoaded();
                            adData = adsArray.optJSONObject(0);
                            JSONObject adJj = adData.optJSONObject("ad");
                            // 解析json数据，进行相应的绘制
                            interactionType = adJj.optInt("interaction_type");
                            adSource = adJj.optString("source");
                            creativeType = adJj.optInt("creative_type");
                            // The URL and package fields below are overwritten only when their
                            // keys are present, so otherwise values from an earlier load on this
                            // instance remain.
                            clickId = "";
                            switch (interactionType) {
                                case 1:
                                    imageUrl = adJj.optString("img_url");
                                    deeplinkUrl = adJj.optString("deeplink_url");
                                    if (adJj.has("loading_url")){
                                        loadingUrl = adJj.optString("loading_url");
                                    }
                                    if (adJj.has("download_url")){
                                        downloadUrl = adJj.optString("download_url");
                                    }
                                    // package_name takes priority over app_package; with neither
                                    // key, packageName keeps its current value.
                                    if (adJj.has("package_name")){
                                        packageName = adJj.optString("package_name");
                                    } else if (adJj.has("app_package")){
                                        packageName = adJj.optString("app_package");
                                    }
                                    break;
                                case 2:
                                    // Type 2 prefers the image-text asset and falls back to
                                    // img_url; loading_url is read unconditionally because the
                                    // click opens it.
                                    if (adJj.has("img_text_url")) {
                                        imageUrl = adJj.optString("img_text_url");
                                    } else {
                                        imageUrl = adJj.optString("img_url");
                                    }
                                    loadingUrl = adJj.optString("loading_url");
                                    break;
                                case 3:
                                    imageUrl = adJj.optString("img_url");
                                    if (adJj.has("loading_url")){
                                        loadingUrl = adJj.optString("loading_url");
                                    }
                                    downloadUrl = adJj.optString("download_url");
                                    if (adJj.has("package_name")){
                                        packageName = adJj.optString("package_name");
                                    } else if (adJj.has("app_package")){
                                        packageName = adJj.optString("app_package");
                                    }
                                    // A missing "skip" key means false, so the download goes
                                    // straight to confirmDownload without the clickId pre-request.
                                    if (adJj.has("skip")){
                                        skipEnabled = adJj.optBoolean("skip");
                                    } else {
                                        skipEnabled = false;
                                    }
                                    break;
                            }
                            //绘制广告内容开始

                            RelativeLayout reLayout = new RelativeLayout(activity);
                            // This full-size RelativeLayout holds the image, the skip control and
                            // the bottom strip, and is added to container only after all children
                            // are attached.
                            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            reLayout.setLayoutParams(lp);

                            final ImageView imageView = new ImageView(activity);
                            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            imageView.setLayoutParams(rlp);
                            imageView.setPadding(0, 0, 0, 0);
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            reLayout.addView(imageView);
                            // The default skip control is a 40dp ring drawn over 5000 ms with a
                            // centred label, pinned top-right; its margins of 25 and 30 are raw
                            // pixels. A skip view from the caller is not added to the layout here;
                            // only its click listener is set later.
                            if (skipView == null) {
                                FrameLayout skipFrame = new FrameLayout(activity);
                                RelativeLayout.LayoutParams flp = new RelativeLayout.LayoutParams(
                                        DisplayUtils.dp2px(activity, 40.0F), DisplayUtils.dp2px(activity, 40.0F));
                                flp.setMargins(0, 25, 30, 0);
                                flp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                skipFrame.setLayoutParams(flp);
                                CircleProgressBar progressBar = new CircleProgressBar(activity);
                                progressBar.setLayoutParams(new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                progressBar.startProgress(5000L);
                                skipFrame.addView(progressBar);
                                TextView tv = new TextView(activity);
                                tv.setLayoutParams(new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                tv.setText("跳过");
                                tv.setTextSize(12);
                                tv.setGravity(Gravity.CENTER);
                                tv.setTextColor(Color.WHITE);
                                skipFrame.addView(tv);
                                skipView = skipFrame;
                                reLayout.addView(skipFrame);
                            }

                            if (bottomView != null) {
                                LinearLayout linearLayout = new LinearLayout(activity);
                                int bottomH = DisplayUtils.dp2px(activity, 50.0F);
                                LinearLayout.LayoutParams llayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bottomH);
                                // The strip is 50dp tall and pushed down by the container height
                                // minus that. For example, a 1920 px container at density 3 gives
                                // 150 px and a top margin of 1770 px; a container height of 0
                                // gives a margin of -150 px.
                                llayout.setMargins(0, container.getHeight() - bottomH, 0, 0);
                                linearLayout.setLayoutParams(llayout);
                                linearLayout.setGravity(Gravity.CENTER);
                                linearLayout.addView(bottomView);
                                reLayout.addView(linearLayout);
                            }
                            container.addView(reLayout);
                                // The countdown, show report and click handlers are set up only
                                // once the bitmap arrives. A null bitmap ends the ad with destroy
                                // and onAdDismissed.
                                ImageLoader.getInstance().loadBitmap(imageUrl, new ImageLoader.BitmapCallback() {
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap) {
                                        if (bitmap != null) {
                                            imageView.setImageBitmap(bitmap);
                                            listener.onAdShow();
                                            // The show report gets its own fresh ClickInfo,
                                            // separate from the one the touch listener fills for
                                            // clicks.
                                            AdReporter.reportShow(adSlotId, adData, AdReporter.createClickInfo());
                                            //展示成功，开启倒计时
                                            startCountdown();

                                            // The touch and click listeners share one ClickInfo:
                                            // touch records the down and up coordinates, and the
                                            // click adds the view size before reporting.
                                            final AdReporter.ClickInfo clickInfo = AdReporter.createClickInfo();
                                            imageView.setOnTouchListener(new View.OnTouchListener() {
                                                @Override
                                                public boolean onTouch(View v, MotionEvent event) {
                                                    int action = event.getAction();
                                                    switch (action) {
                                                        case MotionEvent.ACTION_DOWN:
                                                            clickInfo.setDownX(event.getX());
                                                            clickInfo.setDownY(event.getY());
                                                            break;
                                                        case MotionEvent.ACTION_UP:
                                                            clickInfo.setUpX(event.getX());
                                                            clickInfo.setUpY(event.getY());
                                                            break;
                                                    }
                                                    // Returning false leaves the event unconsumed, so
                                                    // normal click handling still runs and fires the
                                                    // OnClickListener below.
                                                    return false;
                                                }
                                            });
                                            imageView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    clickInfo.setWidth(imageView.getWidth());
                                                    clickInfo.setHeight(imageView.getHeight());
                                                    AdReporter.reportClick(adSlotId, adData, clickInfo);
                                                    listener.onAdClick();
                                                    switch (interactionType) {
                                                        case 1:
                                                            // Each branch rewrites its URL through replaceMacros
                                                            // and stores the result back in the field, so a
                                                            // second click works on the URL already rewritten.
                                                            deeplinkUrl = clickInfo.replaceMacros(deeplinkUrl);
                                                            openDeepLink();
                                                            break;
                                                        case 2:
                                                            loadingUrl  = clickInfo.replaceMacros(loadingUrl);
                                                            openDetailPage();
                                                            break;
                                                        case 3:
                                                            downloadUrl = clickInfo.replaceMacros(downloadUrl);
                                                            checkAndDownload();
                                                            break;
                                                    }
                                                }
                                            });
                                            // Skipping ends the ad the same way as the countdown
                                            // reaching zero, and the listener is attached only
                                            // after a successful image load.
                                            skipView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    destroy();
                                                    listener.onAdDismissed();
                                                }
                                            });
                                        } else {
                                            destroy();
                                            listener.onAdDismissed();
                                        }
                                    }
                                });

                            //绘制广告内容结束

                        } catch (Exception e) {
                            // Any exception after the ads check, such as a missing "ad" object,
                            // removes the partial layout and reports dismissal.
                            e.printStackTrace();
                            destroy();
                            listener.onAdDismissed();
                        }
                    }
                });
            }
        });
    }

    /**
     * Does nothing when loadingUrl is empty, and the countdown keeps running. Otherwise it pauses
     * the countdown, registers a close listener that resumes it, and launches
     * DetailShowPageActivity with the page URL and, when known, the package name.
     */
    private void openDetailPage(){
        if (StringUtils.isNotEmpty(loadingUrl)){
            Intent i = new Intent(activity, DetailShowPageActivity.class);
            i.putExtra("clazz",DetailShowPageActivity.class.getName());
            i.putExtra("pageUrl", loadingUrl);
            if (!TextUtils.isEmpty(packageName)) {
                i.putExtra("packageName", packageName);
            }
            // The listener is static on DetailShowPageActivity, so onClose sets it back to null
            // before resuming this ad's countdown.
            DetailShowPageActivity.setDetailListener(new DetailShowPageActivity.DetailListener() {
                @Override
                public void onClose() {
                    DetailShowPageActivity.setDetailListener(null);
                    //落地页关闭后继续倒计时
                    startCountdown();
                }
            });
            //点击了广告，停止倒计时
            cancelCountdown();
            activity.startActivity(i);
        }
    }

    /**
     * Reports the deeplink only after startActivity returns. If the launch throws, for example
     * because no installed app handles the scheme, it falls back to the detail page when
     * loadingUrl is set. An empty deeplinkUrl does nothing.
     */
    private void openDeepLink(){
        try {
            if (StringUtils.isEmpty(deeplinkUrl)){
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(deeplinkUrl));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            AdReporter.reportDeeplink(adSlotId, adData, AdReporter.createClickInfo());
        } catch (Exception e){
            //打不开deeplink时，打开落地页显示
            if (StringUtils.isNotEmpty(loadingUrl)){
                try {
                    openDetailPage();
                } catch (Exception me){
                    me.printStackTrace();
                }
            }
            e.printStackTrace();
        }
    }

    /**
     * On Wi-Fi the download starts at once. On any other network the user must confirm in a
     * dialog, and choosing cancel leaves the download unstarted.
     */
    private void confirmDownload(){
        if (!NetworkUtils.isWifi(activity)){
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
                    }).show();
        } else {
            startDownload();
        }
    }

    /**
     * Each download and install stage reports with a fresh ClickInfo, and clickId is attached only
     * when the skip flow obtained one. An empty downloadUrl means nothing is downloaded, which is
     * how a failed pre-request ends.
     */
    private void startDownload(){
        ApkDownloader downloader = new ApkDownloader(AdvManager.getInstance().getApplication(),
                new ApkDownloader.DownloadListener2() {
                    @Override
                    public void onDownloadStart() {
                        AdReporter.ClickInfo clickInfo = AdReporter.createClickInfo();
                        if (skipEnabled && StringUtils.isNotEmpty(clickId)){
                            clickInfo.clickId = clickId;
                        }
                        AdReporter.reportDownloadStart(adSlotId, adData, clickInfo);
                    }

                    @Override
                    public void onDownloadFinish() {
                        AdReporter.ClickInfo clickInfo = AdReporter.createClickInfo();
                        if (skipEnabled && StringUtils.isNotEmpty(clickId)){
                            clickInfo.clickId = clickId;
                        }
                        AdReporter.reportDownloadFinish(adSlotId, adData, clickInfo);
                    }

                    @Override
                    public void onInstallStart() {
                        AdReporter.ClickInfo clickInfo = AdReporter.createClickInfo();
                        if (skipEnabled && StringUtils.isNotEmpty(clickId)){
                            clickInfo.clickId = clickId;
                        }
                        AdReporter.reportInstallStart(adSlotId, adData, clickInfo);
                    }

                    @Override
                    public void onInstallFinish() {
                        AdReporter.ClickInfo clickInfo = AdReporter.createClickInfo();
                        if (skipEnabled && StringUtils.isNotEmpty(clickId)){
                            clickInfo.clickId = clickId;
                        }
                        AdReporter.reportInstallFinish(adSlotId, adData, clickInfo);
                    }
                });
        if (StringUtils.isNotEmpty(downloadUrl)){
            String fileName = "";
            // For example, packageName "a.b.c" gives "a.b.c.apk". Without a package name, a URL
            // ending in ".../files/game.apk" gives "game.apk", and any other URL gives the current
            // time in milliseconds plus ".apk".
            if (StringUtils.isNotEmpty(packageName)){
                fileName = packageName + ".apk";
            } else if (downloadUrl.endsWith(".apk")){
                fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/")+1);
            } else {
                fileName = System.currentTimeMillis()+".apk";
            }
            downloader.download(downloadUrl, fileName);
        }
    }

    /**
     * Removes only pending tick messages; the countdown value is kept for a later startCountdown.
     */
    private void cancelCountdown(){
        handler.removeMessages(1004);
    }

    /**
     * Sends the first tick with no delay, so one decrement happens at once; later ticks reschedule
     * themselves at one-second intervals.
     */
    private void startCountdown(){
        handler.sendEmptyMessage(1004);
    }

    /**
     * When the package is already installed, reports an app open and launches the app instead of
     * downloading. Otherwise, with skipEnabled and no clickId yet, it requests downloadUrl on a
     * background thread first; in any other case it calls confirmDownload directly.
     */
    public void checkAndDownload(){
        // 已经安装了app，直接打开
        if (StringUtils.isNotEmpty(packageName) && ApkDownloader.isInstalled(activity, packageName)) {
            AdReporter.reportAppOpen(adSlotId, adData, AdReporter.createClickInfo());
            ApkDownloader.openApp(activity, packageName);
            return;
        }
        // 先请求clickid和真实下载地址
        if (skipEnabled && StringUtils.isEmpty(clickId)){
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The body is parsed as JSON: ret 0 supplies data.clickid and
                        // data.dstlink, which replace clickId and downloadUrl, while any other ret
                        // or an empty body clears downloadUrl.
                        HttpResponse response = HttpClient.getInstance().get(downloadUrl);
                        if (response != null && StringUtils.isNotEmpty(response.getBody())){
                            JSONObject jj = new JSONObject(response.getBody());
                            if (jj.optInt("ret") == 0){
                                JSONObject data = jj.optJSONObject("data");
                                clickId = data.optString("clickid");
                                downloadUrl = data.optString("dstlink");
                            } else {
                                downloadUrl = "";
                            }
                        } else {
                            downloadUrl = "";
                        }

                        // The dialog needs the main thread, so confirmDownload is posted to
                        // handler. With a cleared downloadUrl it still runs, but startDownload
                        // then does nothing.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                confirmDownload();
                            }
                        });
                    } catch (Exception e){
                        e.printStackTrace();
                        // An exception here, for example a non-JSON body or ret 0 without "data",
                        // clears downloadUrl and never reaches confirmDownload.
                        downloadUrl = "";
                    }
                }
            });
        } else {
            confirmDownload();
        }

    }

    /**
     * 广告展示后需要销毁此广告时，调用本方法。
     */
    public void destroy() {
        // Called on skip, at the end of the countdown, for a null bitmap and on a parse failure.
        // Calling it again only repeats these two steps, and the listener and parsed fields are
        // kept.
        cancelCountdown();
        if (container != null) {
            container.removeAllViews();
        }
    }

    /**
     * 加载开屏广告。
     * 通过SplashAdListener的onAdLoaded()、onAdFailed()分别表示开屏广告加载成功和失败。
     * onAdLoaded()并不代表广告展示成功。
     */
    public void loadAd() {
        // listener is null only when the constructor returned early after reporting 1001 or 1002.
        if (listener == null) {
            return;
        }
        loadAdData();
    }
}
