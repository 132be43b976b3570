/*
 * Shows a web-based feed ad inside a caller's container. The constructor checks its arguments, SDK
 * readiness and the network, then builds a WebView with a progress bar and refresh and
 * return-to-top buttons. loadAd fetches the ad JSON on a background executor and posts the result
 * to the main thread, where the first ad's loading_url is loaded and a show report is sent. Links
 * clicked in the page go through webViewClient to the ApkDownloader, an external ACTION_VIEW
 * intent or DetailShowPageActivity, while webChromeClient drives the progress bar and JavaScript
 * alerts.
 */
package com.galnobex.advapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.galnobex.advapi.core.TaskExecutor;
import com.galnobex.advapi.core.log.Logger;
import com.galnobex.advapi.core.AdReporter;
import com.galnobex.advapi.core.ApkDownloader;
import com.galnobex.advapi.util.ErrorCodes;
import com.galnobex.advapi.util.NetworkUtils;
import com.galnobex.advapi.util.StringUtils;
import com.galnobex.advapi.views.DetailShowPageActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public class FlowAd {
    private ProgressBar progressBar;
    private WebView webView;

    private ViewGroup container;
    private String adSlotId;
    private Activity activity;
    private FlowAdListener listener;
    private ApkDownloader downloader;
    /**
     * Bound to the main looper so fetch results come back to the UI thread, where the WebView and
     * listener are used.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * First ad object from the latest successful response; it is passed to reportShow along with
     * the slot id.
     */
    JSONObject adData;
    /**
     * On a null argument this throws. If the SDK is not ready (5001) or the network is down
     * (5002), it reports through the listener and returns before any field is set, so a later
     * loadAd sees a null listener and does nothing.
     */
    public FlowAd(Activity activity, ViewGroup container, String adSlotId, FlowAdListener listener) {
        if (activity == null || container == null || adSlotId == null || listener == null) {
            throw new UnsupportedOperationException("参数不可以为空");
        }
        if (AdvManager.getInstance().isSdkReady() == false) {
            listener.onAdFailed(5001, "sdk is not ready");
            return;
        }
        if (NetworkUtils.isNetworkAvailable(activity) == false) {
            listener.onAdFailed(5002, "");
            return;
        }
        this.container = container;
        this.activity = activity;
        this.adSlotId = adSlotId;
        this.listener = listener;
        initViews();
    }

    /**
     * The network fetch runs on TaskExecutor and the response is handled on the main thread. Code
     * "0" means success; any other code is mapped by ErrorCodes.toErrorCode, and if that mapping
     * throws, 5003 is reported with the server message.
     */
    private void requestAd() {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final JSONObject result = AdReporter.fetchFlowAd(adSlotId);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null result from fetchFlowAd is reported as 5003.
                        if (result == null) {
                            listener.onAdFailed(5003, "");
                            return;
                        }

                        String statusCode = result.optString("code");
                        String msg = result.optString("msg");

                        if ("0".equals(statusCode)) {
                            try {
                                //解析
                                JSONObject dataJson = result.optJSONObject("data");
                                JSONArray adDataArray = dataJson.optJSONArray("");

                                // onAdLoaded fires as soon as the array is non-empty, before it is
                                // known whether a loading_url exists.
                                if (adDataArray != null && adDataArray.length() > 0) {
                                    listener.onAdLoaded();
                                    adData = adDataArray.optJSONObject(0);
                                    JSONObject ad = adData.optJSONObject("");
                                    String url = null;
                                    if (ad.has("loading_url"))
                                        url = ad.optString("loading_url");
                                    Logger.info("get url:" + url);
                                    // The show is reported only when a page load is actually
                                    // started.
                                    if (StringUtils.isNotEmpty(url) && webView != null) {
                                        webView.loadUrl(url);
                                        AdReporter.reportShow(adSlotId, adData, AdReporter.createClickInfo());
                                    }
                                } else {
                                    listener.onAdFailed(5005, "noad");
                                }

                            } catch (Exception e) {
                                // Any parse failure, such as a missing data object, ends up here
                                // and is reported as 5005 "noad", the same as an empty array.
                                Logger.error(NetworkUtils.getStackTraceString(e));
                                listener.onAdFailed(5005, "noad");
                            }
                        } else {
                            try {
                                listener.onAdFailed(ErrorCodes.toErrorCode(statusCode), msg);
                            } catch (Exception e) {
                                e.printStackTrace();
                                listener.onAdFailed(5003, msg);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * The refresh button also calls this. Each call starts a separate fetch, and each result is
     * handled independently when it arrives.
     */
    public void loadAd() {
        if (listener == null) {
            return;
        }
        try {
            requestAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //跳转到详情页
    private void openDetailPage(String pageUrl) {
        // The page URL travels in the "pageUrl" extra, and the activity's own class name goes
        // under "clazz".
        Intent intent = new Intent(activity, DetailShowPageActivity.class);
        intent.putExtra("clazz", DetailShowPageActivity.class.getName());
        intent.putExtra("pageUrl", pageUrl);
        activity.startActivity(intent);
    }

    /**
     * The early return leaves the method entirely, so views are built only once. If creating the
     * downloader throws, the exception is swallowed and downloader stays null.
     */
    private void initViews() {
        try {
            if (webView != null)
                return;
            downloader = new ApkDownloader(activity, new ApkDownloader.DownloadListener2() {
                @Override
                public void onDownloadStart() {
                }

                @Override
                public void onDownloadFinish() {
                }

                @Override
                public void onInstallStart() {
                }

                @Override
                public void onInstallFinish() {
                }
            });
        } catch (Exception e) {

        }

        LinearLayout frameLayout = new LinearLayout(activity);
        frameLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frameLayout.setOrientation(LinearLayout.VERTICAL);

        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);

        // The bar is full width and 20 pixels high.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20);
        progressBar.setLayoutParams(params);

        // Inflated without a parent; frameLayout.addView attaches it further down.
        FrameLayout flowWrapper = (FrameLayout) activity.getLayoutInflater().inflate(R.layout.flow_webview_layout, null);


        webView = (WebView) flowWrapper.findViewById(R.id.flow_webview_id);

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mime, long contentLength) {
                if (StringUtils.isNotEmpty(url)) {
                    if (!downloader.isDownloading()) {
                        String name = null;
                        if (url.contains("/"))
                            name = url.substring(url.lastIndexOf("/") + 1);
                        else


                            name = System.currentTimeMillis() + ".apk";


                        downloader.download(url, name);
                    }

                }
            }
        });
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // KeyEvent and MotionEvent ACTION_DOWN are both 0, so this reacts only to the key
                // press and not the release.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //表示按返回键时的操作
                    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                        //后退
                        webView.goBack();
                        return true;    //已处理
                    }
                }
                return false;
            }

        });
        // Focus is requested on touch so that the key listener above receives back-key events.
        // Returning false still lets the WebView handle the touch.
        webView.setOnTouchListener(new View.OnTouchListener() {  //设置触摸监听器
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                        if (!view.hasFocus()) {     //判断view是否已经获取到焦点
                            view.requestFocus();   //如果没有，让view获取焦点
                        }
                        break;
                }
                return false;
            }
        });

        final WebSettings settings = webView.getSettings();//进行一些设定
        settings.setJavaScriptEnabled(true);//支持js
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.supportMultipleWindows();  //设置多窗口

        settings.setAllowContentAccess(true); // 是否可访问Content Provider的资源
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setSavePassword(true);
        settings.setSaveFormData(true);//保存表单数据

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);

        // LOAD_NO_CACHE makes every load go to the network, even though the app cache is enabled
        // above.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //缩放
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);//启用内置缩放装置

        // The inflated wrapper goes into the vertical layout, which is then added to the caller's
        // container.
        frameLayout.addView(flowWrapper);
        container.addView(frameLayout);


        flowWrapper.findViewById(R.id.flow_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadAd();
            }
        });
        flowWrapper.findViewById(R.id.flow_return2top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolling back to the top is left to the listener.
                listener.onToTopClick();
            }
        });


    }

    /**
     * Shows the progress bar while a page loads and hides it when the page finishes.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.debug("");
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Logger.debug("");
            progressBar.setVisibility(View.VISIBLE);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // Any URL containing ".apk" starts a download when none is running. Returning
                // false lets the WebView load the URL itself as well.
                if (StringUtils.isNotEmpty(url) && url.contains(".apk")) {

                    if (!downloader.isDownloading()) {
                        String name = null;
                        if (url.contains("/"))
                            name = url.substring(url.lastIndexOf("/") + 1);
                        else

                            name = System.currentTimeMillis() + ".apk";

                        downloader.download(url, name);
                    }
                    return false;
                } else {
                    if (StringUtils.isNotEmpty(url)) {
                        if (url.startsWith("weixin://")
                                || url.startsWith("alipays://")
                                || url.startsWith("mailto://")
                                || url.startsWith("")
                                || url.startsWith("scheme:")
                                || url.startsWith("baidubox://")) {
                            // If no installed app can handle the scheme, startActivity throws, and
                            // the catch below returns false.
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(url));
                            activity.startActivity(intent);
                            return true;
                        }
                        // Other non-empty URLs open in the detail activity. Returning true keeps
                        // this WebView on its current page.
                        openDetailPage(url);

                        return true;
                    }
                }
            } catch (Exception e) {
                // On any failure the WebView is left to load the URL normally.
                e.printStackTrace();
                return false;
            }
            // Only reached with an empty URL, which goes to the default handling.
            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // The dialog cannot be dismissed by back or outside taps. result.confirm is called
            // right after show, so the script carries on without waiting for the user.
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setMessage(message).setPositiveButton("", null);
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
            result.confirm();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // WebView reports progress from 0 to 100, which matches the bar's default maximum.
            progressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    /**
     * Removes every child of the container, including views the caller added, not just this ad's
     * layout.
     */
    public void destroy() {
        if (container != null)
            container.removeAllViews();
    }
}
