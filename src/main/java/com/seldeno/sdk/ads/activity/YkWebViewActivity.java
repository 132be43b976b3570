/*
 * Shows an ad's landing page in a full-screen WebView and turns some link clicks into downloads or
 * external intents. onCreate reads the serialized ad bean from the launching intent, builds the
 * views and a WebViewClient, then loads the bean's landing page, or an empty string when no bean
 * arrived. Any URL containing ".apk" goes to the download helper, and any URL not starting with
 * "http" goes to openDeepLink. openDeepLink starts a matching activity and queues the bean's
 * success or failure report URLs on the shared thread executor. Page load errors also queue the
 * failure URLs.
 */
package com.seldeno.sdk.ads.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.seldeno.sdk.R;
import com.seldeno.sdk.ads.models.bean.YKAdResponse;
import com.seldeno.sdk.ads.util.downApkUtil;
import com.seldeno.sdk.core.managers.YeahkaReqManager;
import com.seldeno.sdk.core.net.YeahkaThreadExecutor;
import com.seldeno.sdk.core.ykutil.YeahkaLogUtil;

import java.util.List;

public class YkWebViewActivity extends Activity {
    /**
     * Intent extra key under which callers put the serialized ad bean; onCreate reads it back with
     * getSerializableExtra and casts it to the bean type.
     */
    public static final String ADS_BEAN_DATA = "ADS_BEAN_DATA";

    private ImageView backView;
    private TextView titleView;
    private WebView webView;
    //加载的目标地址
    private String landPageUrl;
    /**
     * Ad data from the launching intent, null when the extra is missing; each use below checks for
     * null first.
     */
    private YKAdResponse.AdsBean adsBean;



    //处理apk文件下载
    private downApkUtil appVersionUtil;

    /**
     * 下载apk
     *
     * @param url apk下载地址
     */
    private void downloadApk(String url) {
        // The toast shows even for an empty url, in which case nothing is downloaded.
        Toast.makeText(this, "开始下载……", Toast.LENGTH_SHORT).show();
        if (!TextUtils.isEmpty(url)) {
            // The helper is created on the first download and reused for later ones.
            if(appVersionUtil==null){
                appVersionUtil=new downApkUtil(this);
            }
            appVersionUtil.downLoadApk(url);
        }
    }
    /**
     * 去掉http协议头，获取DeepLink地址
     * @param url 落地页地址
     * @return DeepLink地址
     */
    private String getNoHttpUrl(String url) {
        // A null or empty url returns null.
        if(TextUtils.isEmpty(url)){
            return null;
        }

        String[] split = url.split(":");
        if(split.length>1){
            url=split[1];
        }

        return url;
    }

    /**
     * 深度打开成功，上报地址
     * @param d_urls 上报地址
     */
    private void reportDeeplinked(List<String> d_urls) {
        // A null or empty list reports nothing.
        if (d_urls != null && !d_urls.isEmpty()) {
            List<String> urls = d_urls;
            for (String url : urls) {
                // Each URL is queued as its own task on the shared executor, so one request goes
                // out per URL.
                YeahkaThreadExecutor.getInstance().addTask (new Runnable() {
                    @Override
                    public void run() {
                        YeahkaReqManager.getInstance().pullConfig(url);
                    }
                });
            }
        }
    }

    /**
     * 失败URL，上报地址
     * @param dp_fail_urls 上报地址
     */
    private void reportDpFailUrl(List<String> dp_fail_urls) {
        // Same pattern as reportDeeplinked, used for the failure URLs.
        if (dp_fail_urls != null && !dp_fail_urls.isEmpty()) {
            List<String> urls = dp_fail_urls;
            for (String url : urls) {
                YeahkaThreadExecutor.getInstance().addTask (new Runnable() {
                    @Override
                    public void run() {
                        YeahkaReqManager.getInstance().pullConfig(url);
                    }
                });
            }
        }
    }

    /**
     * Must run after setContentView because it looks up views in the inflated layout; onCreate
     * calls it before attaching the back listener and WebViewClient.
     */
    public void initView() {
        backView=findViewById(R.id.yk_webview_back);
        titleView=findViewById(R.id.yk_webview_title);
        webView = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        // 开启Javascript
        webSettings.setJavaScriptEnabled(true);
        //设置是否允许网页截取网络图片
        webSettings.setBlockNetworkImage(false);
        // 允许WebView使用File协议
        webSettings.setAllowFileAccess(true);
        // 启用应用缓存
        webSettings.setAppCacheEnabled(true);
        //设置是否开启 DOM 存储API权限，默认false
        webSettings.setDomStorageEnabled(true);
        //支持多窗口
        webSettings.supportMultipleWindows();
        webSettings.setAllowContentAccess(true);
        //设置布局算法
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //支持viewport属性
        webSettings.setUseWideViewPort(true);
        //缩放至屏幕大小,默认false
        webSettings.setLoadWithOverviewMode(true);
        //保存密码
        webSettings.setSavePassword(true);
        //保存表单数据，默认false
        webSettings.setSaveFormData(true);
        //设置Javascript可以打开新的窗口，默认false
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置是否加载图像资源，默认true
        webSettings.setLoadsImagesAutomatically(true);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ykad_activity_web_view);

        if (getIntent() != null) {
            adsBean= (YKAdResponse.AdsBean) getIntent().getSerializableExtra(ADS_BEAN_DATA);
        }

        // Below API 16 the window fullscreen flag is used; from 16 on, the system UI flag hides
        // the status bar and the action bar is hidden if present.
        if (Build.VERSION.SDK_INT < 16) {
            // 全屏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            // 全屏，隐藏状态栏
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            // 隐藏标题栏
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }

        initView();

        // Back walks the WebView history first and closes the activity only when no earlier page
        // is left.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    //返回上一页
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });

        //WebViewClient帮助WebView去处理一些页面控制和请求通知
        webView.setWebViewClient(new WebViewClient() {


            // URLs starting with "http", which includes "https", stay in the WebView; all others
            // go to openDeepLink, which returns true in every branch, so the WebView never loads
            // them itself.
            private boolean handleCustomScheme(final String url) {
                if (url.startsWith("http")) {
                    return false;
                } else {
                    return openDeepLink(YkWebViewActivity.this, url);
                }
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // On Lollipop and later the request is turned into a string and passed to the
                // string overload, so both callbacks follow the same rules.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    String url = request.getUrl().toString();
                    return shouldOverrideUrlLoading(view, url);
                } else {
                    return super.shouldOverrideUrlLoading(view, request);
                }
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if(url.contains(".apk")){
                    downloadApk(url);
                    return true;
                }
                return handleCustomScheme(url);
            }
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This callback fires for each failing request, including page resources, so one
                // page can queue the failure URLs more than once.
                if (adsBean != null) {
                    List<String> dp_fail_urls = adsBean.getDp_fail_url();
                    reportDpFailUrl(dp_fail_urls);
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }
            // SSL errors are logged and the load is cancelled rather than continued.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                YeahkaLogUtil.e("webView url : " + error);
                // 证书无效时取消加载
                handler.cancel();
            }
        });

        // With no bean the WebView is asked to load an empty string.
        if (adsBean!=null) {
            landPageUrl=adsBean.getLanding_page();
        }else{
            landPageUrl="";
        }


        webView.loadUrl(landPageUrl);
    }

    /**
     * Builds an ACTION_VIEW intent for the URL in a new task; reports success only after
     * startActivity returns and failure in the other branches.
     */
    private boolean openDeepLink(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        PackageManager manager = context.getPackageManager();
        try {
            // When no installed activity can handle the URL, the failure URLs are reported and no
            // activity is started.
            if (intent.resolveActivity(manager) == null) {
                if (adsBean!=null) {
                    reportDpFailUrl(adsBean.getDp_fail_url());
                }
                return true;
            }
            context.startActivity(intent);
            if (adsBean!=null) {
                List<String> deepLinked_url = adsBean.getDeepLinked_url();
                reportDeeplinked(deepLinked_url);
            }
            return true;

        } catch (Exception e) {
            if (adsBean!=null) {
                List<String> dp_fail_urls = adsBean.getDp_fail_url();
                reportDpFailUrl(dp_fail_urls);
            }
            return true;
        }
    }

}
