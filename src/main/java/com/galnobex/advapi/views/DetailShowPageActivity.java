/*
 * Builds its layout in code: a 44 dp close bar that finishes the activity on tap, above a WebView
 * that takes the remaining height and loads the "pageUrl" extra. http and https links stay in the
 * WebView; a URL with any other scheme goes to an ACTION_VIEW intent. A WebView download request
 * starts an ApkDownloader unless one is already running. When the page is destroyed, the static
 * DetailListener is told through onClose.
 */
package com.galnobex.advapi.views;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnobex.advapi.core.ApkDownloader;
import com.galnobex.advapi.util.DisplayUtils;

/**
 * The landing page of an ad: a close bar over a WebView showing the "pageUrl" extra. Links to APKs are
 * downloaded (named after the "packageName" extra when given); other schemes go to the app that handles them.
 */
public class DetailShowPageActivity extends Activity {

    public interface DetailListener {
        void onClose();
    }

    /**
     * Static, so one listener is shared by every instance and stays set until replaced; it has to
     * be set before the page closes for onClose to reach it.
     */
    private static DetailListener detailListener;

    public static void setDetailListener(DetailListener listener) {
        detailListener = listener;
    }

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the extra is absent; it only decides the name of the downloaded APK.
        final String packageName = getIntent().getStringExtra("packageName");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView close = new TextView(this);
        close.setText("关闭");
        close.setTextColor(Color.parseColor("#333333"));
        close.setBackgroundColor(Color.parseColor("#F2F2F2"));
        close.setGravity(Gravity.CENTER_VERTICAL);
        int padding = DisplayUtils.dp2px(this, 12);
        close.setPadding(padding, 0, padding, 0);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(this, 44)));

        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load web URLs itself; returning true below
                // means this code has handled the URL.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                // With no app for the scheme, startActivity throws; the exception is caught and
                // the URL is still reported as handled, so the page stays where it was.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        // Every callback is empty: this page does nothing at any download or install stage.
        final ApkDownloader downloader = new ApkDownloader(this, new ApkDownloader.DownloadListener2() {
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
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Ignores further download requests while a copy is running, because isDownloading
                // stays true until the copy ends.
                if (!downloader.isDownloading()) {
                    // The file is named packageName.apk, or the current time in milliseconds plus
                    // .apk when no package was given.
                    downloader.download(url, !TextUtils.isEmpty(packageName) ? packageName + ".apk"
                            : System.currentTimeMillis() + ".apk");
                }
            }
        });
        // Height 0 with weight 1 makes the WebView fill all the space below the close bar.
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        webView.loadUrl(getIntent().getStringExtra("pageUrl"));
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView's history first and closes the page only once there is nothing
        // left to go back to.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is told before the WebView is torn down.
        if (detailListener != null) {
            detailListener.onClose();
        }
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
