/*
 * Loads one interstitial ad for a placement and shows it as a full-image dialog with a close
 * button. loadAd runs the request on TaskExecutor, then on the main thread parses the first
 * returned ad, builds the dialog and loads its image; onAdReady fires once the image is set, and
 * showAd after that displays the dialog and reports the show. A click on the image reports the
 * click and then follows the interaction type: open a deeplink, open the landing page activity, or
 * take the APK path, which may first resolve the real download link, asks for confirmation off
 * Wi-Fi and hands the file to ApkDownloader. The parsed ad fields, clickId, adData and the dialog
 * are instance state that these steps read and overwrite in turn.
 */
package com.galnobex.advapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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

/**
 * One instance holds at most one parsed ad; calling loadAd again overwrites the ad fields, adData
 * and dialog with the newest response.
 */
public class InsertAd {
    /**
     * 1打开deeplink，2打开网页，3下载应用
     */
    int interactionType;
    /**
     * 来源
     */
    String source;
    /**
     * 创意类型
     */
    int creativeType;

    /**
     * 广告图片地址
     */
    String imgUrl = "";
    /**
     * deeplink地址
     */
    String deeplinkUrl = "";
    /**
     * 落地页地址
     */
    String loadingUrl = "";
    /**
     * 下载地址
     */
    String downloadUrl = "";
    /**
     * Filled from package_name, or else app_package. Used to detect and open an installed app, to
     * name the downloaded APK and as an extra for the landing page.
     */
    String packageName = "";
    /**
     * 是否需要先请求下载地址以获取真实下载链接
     */
    boolean skipEnabled = false;
    /**
     * The first element of data.ads, passed as received to every AdReporter call; showAd sends the
     * show report only once this is set.
     */
    JSONObject adData;

    /**
     * Set only when the constructor passes its SDK and network checks; loadAd uses its null state
     * to refuse to request.
     */
    private InterstitialAdListener listener;
    private Activity activity;
    /**
     * Sent with the ad request and with every report for this ad.
     */
    private String placementId;
    /**
     * 请求下载地址后返回的点击id
     */
    String clickId = "";

    /**
     * Built anew on each successful parse. It is null until then, so showAd does nothing before
     * the first load.
     */
    private Dialog dialog;

    /**
     * Null arguments throw at once. SDK-not-ready (3001) and no-network (3002) are reported
     * straight to the listener on the calling thread, and the fields stay null.
     */
    public InsertAd(Activity activity, String placementId,
                    InterstitialAdListener listener) {
        if (activity == null || placementId == null || listener == null) {
            throw new UnsupportedOperationException("参数不可以为空");
        }
        if (!AdvManager.getInstance().isSdkReady()) {
            //SDK未初始化
            listener.onAdFailed(3001, "sdk is not ready");
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            listener.onAdFailed(3002, "网络未连接");
            return;
        }
        // These three assignments happen only after both checks pass, which is what later lets
        // loadAd tell a usable instance from a failed one.
        this.activity = activity;
        this.listener = listener;
        this.placementId = placementId;
    }

    /**
     * Bound to the main looper so that Runnables posted from worker threads run on the UI thread;
     * this class uses it only through post.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            }
        }
    };

    /**
     * The network call runs off the main thread through TaskExecutor. Parsing, view building and
     * listener callbacks then run in the posted Runnable.
     */
    private void requestAd() {

        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // A null result means the request itself failed, and it is reported as 3003.
                final JSONObject result = AdReporter.requestAd(placementId);
                // requestAd runs on a worker thread. Parsing, building the dialog and every listener
                // callback are moved back to the main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            //广告数据加载失败
                            listener.onAdFailed(3003, "网络请求失败");
                            return;
                        }
                        // Success is the string "0". For example, code "4001" reaches
                        // onAdFailed(4001, msg), while code "abc" makes parseInt throw and gives
                        // 3003.
                        String code = result.optString("code");
                        String msg = result.optString("msg");
                        // Any code other than "0" is passed to the listener as the error code. If
                        // it is not a number, onAdFailed gets 3003.
                        if (!"0".equals(code)) {
                            try {
                                listener.onAdFailed(Integer.parseInt(code), msg);
                            } catch (Exception e) {
                                e.printStackTrace();
                                listener.onAdFailed(3003, msg);
                            }

                        } else {
                            try {
                                // If data or the ad object is missing, a NullPointerException is
                                // thrown here or below; the catch at the end turns it into
                                // onAdFailed(3005, "noad").
                                JSONObject data = result.optJSONObject("data");
                                JSONArray ads = data.optJSONArray("ads");
                                if (ads == null || ads.length() == 0) {
                                    //无广告
                                    listener.onAdFailed(3005, "noad");
                                    return;
                                }
                                // Only the first ad is used even when the array holds more.
                                adData = ads.optJSONObject(0);
                                JSONObject ad = adData.optJSONObject("ad");
                                interactionType = ad.optInt("interaction_type");
                                source = ad.optString("source");
                                creativeType = ad.optInt("creative_type");
                                // Reset so that a skip-enabled download for this ad fetches its
                                // own click id instead of reusing one from an earlier ad.
                                clickId = "";
                                // Only the fields named in the matching case are assigned. Any
                                // other type leaves imgUrl and the URLs as they were, and a click
                                // on it then only reports and dismisses.
                                switch (interactionType) {
                                    case 1:
                                        imgUrl = ad.optString("img_url");
                                        deeplinkUrl = ad.optString("deeplink_url");
                                        // For type 1, loading_url is the fallback page that
                                        // openDeepLink opens when no app can handle the deeplink.
                                        if (ad.has("loading_url")) {
                                            loadingUrl = ad.optString("loading_url");
                                        }
                                        if (ad.has("download_url")) {
                                            downloadUrl = ad.optString("download_url");
                                        }
                                        if (ad.has("package_name")) {
                                            packageName = ad.optString("package_name");
                                        } else if (ad.has("app_package")) {
                                            packageName = ad.optString("app_package");
                                        }

                                        break;
                                    case 3:
                                        imgUrl = ad.optString("img_url");
                                        if (ad.has("loading_url")) {
                                            loadingUrl = ad.optString("loading_url");
                                        }
                                        downloadUrl = ad.optString("download_url");
                                        if (ad.has("package_name")) {
                                            packageName = ad.optString("package_name");
                                        } else if (ad.has("app_package")) {
                                            packageName = ad.optString("app_package");
                                        }
                                        // skip marks downloadUrl as a link that must first be
                                        // fetched as JSON to get the real link and a click id (see
                                        // checkAndDownload).
                                        if (ad.has("skip")) {
                                            skipEnabled = ad.optBoolean("skip");
                                        } else {
                                            skipEnabled = false;
                                        }
                                        break;

                                    case 2:
                                        // Type 2 prefers the image-with-text creative and falls
                                        // back to the plain image.
                                        if (ad.has("img_text_url")) {
                                            imgUrl = ad.optString("img_text_url");
                                        } else {
                                            imgUrl = ad.optString("img_url");
                                        }
                                        loadingUrl = ad.optString("loading_url");
                                        break;
                                }

                                // The layout stacks a full-size FIT_XY image and a close icon in
                                // the top-right corner of one RelativeLayout.
                                dialog = new Dialog(activity,
                                        android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
                                RelativeLayout layout = new RelativeLayout(activity);
                                layout.setLayoutParams(new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                final ImageView imageView = new ImageView(activity);
                                imageView.setLayoutParams(new RelativeLayout.LayoutParams(
                                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                                imageView.setPadding(0, 0, 0, 0);
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                layout.addView(imageView);

                                ImageView close = new ImageView(activity);
                                // The close button is 25dp square, converted to pixels for this
                                // screen.
                                int width = DisplayUtils.dp2px(activity, 25.0F);
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
                                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                close.setLayoutParams(params);
                                layout.addView(close);
                                close.setImageDrawable(activity.getResources().getDrawable(R.drawable.galnobex_icon_close));

                                dialog.setContentView(layout);
                                // Outside touches do not dismiss the ad, so it closes only through
                                // the close icon, a click on the image or destroy.
                                dialog.setCanceledOnTouchOutside(false);
                                // Every dismissal path, including the one inside the click handler
                                // and destroy, reaches onAdDismissed through this listener.
                                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialogInterface) {
                                        listener.onAdDismissed();
                                    }
                                });
                                // onAdReady fires only after the image has loaded. A null bitmap
                                // gives onAdFailed.
                                ImageLoader.getInstance()
                                        .loadBitmap(imgUrl, new ImageLoader.BitmapCallback() {
                                            @Override
                                            public void onBitmapLoaded(Bitmap bitmap) {
                                                if (bitmap == null) {
                                                    listener.onAdFailed(3003, "图片加载失败");
                                                    return;
                                                }
                                                imageView.setImageBitmap(bitmap);
                                                // Width rule: below 80% of the screen the width is
                                                // raised to 80%, from 80% to under 90% the bitmap
                                                // width is kept, and at 90% or more it is capped at
                                                // 90%. With a 1080px screen, a 600px bitmap gives
                                                // 864, a 900px one stays 900 and a 1200px one gives
                                                // 972.
                                                int screenWidth = DisplayUtils.getScreenWidth(activity);
                                                int screenHeight = DisplayUtils.getScreenHeight(activity);
                                                //调整dialog的大小
                                                int dialogWidth = bitmap.getWidth();
                                                if (dialogWidth >= screenWidth * 8 / 10 && dialogWidth < screenWidth * 9 / 10) {
                                                    dialogWidth = bitmap.getWidth();
                                                } else if (dialogWidth >= screenWidth * 9 / 10) {
                                                    dialogWidth = screenWidth * 9 / 10;
                                                } else {
                                                    dialogWidth = screenWidth * 8 / 10;
                                                }
                                                // Height keeps the bitmap's aspect ratio at the new
                                                // width. For example, 864 * 800 / 600 = 1152, and it
                                                // is then capped at the screen height, which may
                                                // stretch the FIT_XY image.
                                                int dialogHeight = dialogWidth * bitmap.getHeight() / bitmap.getWidth();
                                                if (dialogHeight > screenHeight) {
                                                    dialogHeight = screenHeight;
                                                }

                                                // The size is written into the window attributes and
                                                // pushed with onWindowAttributesChanged, so it also
                                                // applies when the dialog is shown later.
                                                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                                                lp.height = dialogHeight;
                                                lp.width = dialogWidth;
                                                Logger.debug(dialogWidth + ";" + dialogHeight);
                                                dialog.onWindowAttributesChanged(lp);
                                                // One ClickInfo per loaded ad is shared by the touch
                                                // and click listeners, so the click report carries
                                                // the coordinates of the latest press and release.
                                                final AdReporter.ClickInfo clickInfo = AdReporter.createClickInfo();
                                                imageView.setOnTouchListener(new View.OnTouchListener() {
                                                    @Override
                                                    public boolean onTouch(View v, MotionEvent event) {
                                                        switch (event.getAction()) {
                                                            case MotionEvent.ACTION_DOWN: {
                                                                //手指按下时的动作
                                                                clickInfo.setDownX(event.getX());
                                                                clickInfo.setDownY(event.getY());
                                                                break;
                                                            }
                                                            case MotionEvent.ACTION_UP: {
                                                                //手指松开时的动作
                                                                clickInfo.setUpX(event.getX());
                                                                clickInfo.setUpY(event.getY());
                                                                break;
                                                            }
                                                        }
                                                        // Returning false leaves the event unconsumed, so
                                                        // the view's normal click handling still runs after
                                                        // the coordinates are recorded.
                                                        return false;
                                                    }
                                                });
                                                imageView.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        // The view size is read at click time because it is
                                                        // only known once the dialog has been laid out.
                                                        clickInfo.setWidth(imageView.getWidth());
                                                        clickInfo.setHeight(imageView.getHeight());
                                                        // The click is reported and the listener told before
                                                        // any navigation, so both happen even if the action
                                                        // below opens nothing.
                                                        AdReporter.reportClick(placementId, adData, clickInfo);
                                                        listener.onAdClick();
                                                        // Each type passes its URL through replaceMacros
                                                        // with the recorded click data before use. The
                                                        // result is stored back into the field, so a later
                                                        // click in the same dialog would run on the
                                                        // already-replaced URL.
                                                        switch (interactionType) {
                                                            case 1:
                                                                deeplinkUrl = clickInfo.replaceMacros(deeplinkUrl);
                                                                openDeepLink();

                                                                break;
                                                            case 3:
                                                                downloadUrl = clickInfo.replaceMacros(downloadUrl);
                                                                checkAndDownload();
                                                                break;
                                                            case 2:
                                                                loadingUrl = clickInfo.replaceMacros(loadingUrl);
                                                                startDetailPage();
                                                                break;
                                                        }
                                                        // Dismissing here also fires onAdDismissed through
                                                        // the dismiss listener, after the new activity or
                                                        // dialog has been started.
                                                        if (dialog != null) {
                                                            dialog.dismiss();
                                                        }
                                                    }
                                                });
                                                close.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (dialog != null) {
                                                            dialog.dismiss();
                                                        }
                                                    }
                                                });
                                                // Called only on the image-loaded path, so a caller
                                                // that waits for onAdReady before showAd gets a
                                                // sized dialog with its click handling set.
                                                listener.onAdReady();
                                            }
                                        });
                            } catch (Exception e) {
                                e.printStackTrace();
                                listener.onAdFailed(3005, "noad");
                            }
                        }
                    }
                });

            }
        });
    }

    /**
     * 2类型广告
     */
    private void startDetailPage() {
        Logger.debug("startDetailPage()");
        // Without a landing URL nothing opens, which is also the result of a failed deeplink on an
        // ad that had no loading_url.
        if (StringUtils.isNotEmpty(loadingUrl)) {
            Intent intent = new Intent(activity, DetailShowPageActivity.class);
            // The extras carry the class name, the page URL and, when known, the package name to
            // DetailShowPageActivity.
            intent.putExtra("clazz", DetailShowPageActivity.class.getName());
            intent.putExtra("pageUrl", loadingUrl);
            if (!TextUtils.isEmpty(packageName)) {
                intent.putExtra("packageName", packageName);
            }
            activity.startActivity(intent);
        }
    }

    /**
     * 1类型广告
     */
    private void openDeepLink() {
        // startActivity throws if no app handles the deeplink. The exception is caught here, the
        // deeplink report is then skipped and the landing page (if any) opens instead.
        try {
            // An empty deeplink returns inside the try block, so unlike a failed launch it does
            // not fall back to the landing page.
            if (StringUtils.isEmpty(deeplinkUrl)) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(deeplinkUrl));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            // Reported only after startActivity returns, so only deeplinks that actually launched
            // are counted.
            AdReporter.reportDeeplink(placementId, adData, AdReporter.createClickInfo());
        } catch (Exception e) {
            e.printStackTrace();
            startDetailPage();
        }
    }

    /**
     * 非wifi网络下提示是否下载
     */
    private void confirmDownload() {
        // On Wi-Fi the download starts without asking; on other networks the user must confirm
        // first.
        if (NetworkUtils.isWifi(activity)) {
            startDownload();
        } else {
            new AlertDialog.Builder(activity).setTitle("确认移动网络下下载?")
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setPositiveButton("下载", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startDownload();
                        }

                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        // Cancelling only closes the prompt; nothing is reported and no download
                        // starts.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
        }

    }

    /**
     * 开始下载
     */
    private void startDownload() {
        // The downloader is built on the application context. Each download and install stage
        // below sends its own report, built from a fresh ClickInfo.
        ApkDownloader downloader = new ApkDownloader(AdvManager.getInstance().getApplication(), new ApkDownloader.DownloadListener2() {
            @Override
            public void onDownloadStart() {
                AdReporter.ClickInfo clickInfo = AdReporter.createClickInfo();
                // The click id from the JSON step is attached only for skip-enabled ads that
                // actually got one.
                if (skipEnabled && StringUtils.isNotEmpty(clickId)) {
                    clickInfo.clickId = clickId;
                }
                AdReporter.reportDownloadStart(placementId, adData, clickInfo);
            }

            @Override
            public void onDownloadFinish() {
                AdReporter.ClickInfo clickInfo = AdReporter.createClickInfo();
                if (skipEnabled && StringUtils.isNotEmpty(clickId)) {
                    clickInfo.clickId = clickId;
                }
                AdReporter.reportDownloadFinish(placementId, adData, clickInfo);
            }

            @Override
            public void onInstallStart() {
                AdReporter.ClickInfo clickInfo = AdReporter.createClickInfo();
                if (skipEnabled && StringUtils.isNotEmpty(clickId)) {
                    clickInfo.clickId = clickId;
                }
                AdReporter.reportInstallStart(placementId, adData, clickInfo);
            }

            @Override
            public void onInstallFinish() {
                AdReporter.ClickInfo clickInfo = AdReporter.createClickInfo();
                if (skipEnabled && StringUtils.isNotEmpty(clickId)) {
                    clickInfo.clickId = clickId;
                }
                AdReporter.reportInstallFinish(placementId, adData, clickInfo);
            }
        });
        // An empty downloadUrl, for example after a failed JSON step, means no download is
        // started.
        if (StringUtils.isNotEmpty(downloadUrl)) {
            String filename;
            // Filename order: packageName + ".apk" (e.g. "com.a.b.apk"), then the last path
            // segment of downloadUrl if it ends in ".apk" (".../x/app.apk" gives "app.apk"), then
            // a millisecond timestamp such as "1700000000000.apk".
            if (StringUtils.isNotEmpty(packageName)) {
                filename = packageName + ".apk";
            } else if (downloadUrl.endsWith(".apk")) {
                // Because of the endsWith check, this takes everything after the last "/" of a URL
                // that ends in ".apk".
                filename = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
            } else {
                filename = System.currentTimeMillis() + ".apk";
            }
            downloader.download(downloadUrl, filename);
        }
    }

    /**
     * 应用已安装则直接打开；需要时先请求下载地址获取真实下载链接，再确认下载
     */
    public void checkAndDownload() {
        // If the app is already installed, it is opened and the app open is reported
        // instead of downloading.
        if (StringUtils.isNotEmpty(packageName) && ApkDownloader.isInstalled(activity, packageName)) {
            AdReporter.reportAppOpen(placementId, adData, AdReporter.createClickInfo());
            ApkDownloader.openApp(activity, packageName);
            return;
        }
        // With skip set and no click id yet, downloadUrl is first fetched as JSON. ret 0 replaces it
        // with data.dstlink and stores data.clickid. Any other ret, or an empty body, clears it, so
        // startDownload later finds no URL and downloads nothing.
        if (skipEnabled && StringUtils.isEmpty(clickId)) {
            // The fetch runs on a worker thread; clickId and downloadUrl are written there before
            // confirmDownload is posted to the main thread.
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {

                        // The body must be JSON with ret and data; a non-JSON body throws and ends
                        // in the catch below.
                        HttpResponse response = HttpClient.getInstance().get(downloadUrl);
                        if (response != null && StringUtils.isNotEmpty(response.getBody())) {
                            JSONObject obj = new JSONObject(response.getBody());
                            int ret = obj.optInt("ret");
                            if (ret == 0) {
                                JSONObject data = obj.optJSONObject("data");
                                // Once clickId is set, a later click on the same ad skips this
                                // step and uses the stored dstlink directly.
                                clickId = data.optString("clickid");
                                downloadUrl = data.optString("dstlink");
                            } else {
                                downloadUrl = "";
                            }
                        } else {
                            downloadUrl = "";
                        }
                        // Reached on success and on a non-zero ret, so the user is still asked to
                        // confirm even when the URL was cleared.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                confirmDownload();
                            }
                        });
                    } catch (Exception ex) {
                        // On an exception the URL is cleared and no confirmation is posted, so
                        // nothing further happens for this click.
                        downloadUrl = "";
                    }
                }
            });
        } else {
            // Without skip, or once a click id exists, downloadUrl is used as it is.
            confirmDownload();
        }
    }

    /**
     * 清除广告
     */
    public void destroy() {
        // The dialog is dismissed, which still fires onAdDismissed, and cleared only while it is
        // showing; otherwise the reference is kept.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * 加载广告
     */
    public void loadAd() {
        // A null listener means the constructor returned early, so no request is made.
        if (listener == null) {
            return;
        }
        requestAd();
    }

    /**
     * 展示广告
     */
    public void showAd() {
        // Before a successful load the dialog is null and this does nothing: no onAdShow and no
        // show report.
        if (dialog != null) {
            dialog.show();
            if (listener != null) {
                listener.onAdShow();
            }
            // onAdShow is called before the show report is sent, and both follow dialog.show().
            if (adData != null) {
                AdReporter.reportShow(placementId, adData, AdReporter.createClickInfo());
            }
        }
    }
}
