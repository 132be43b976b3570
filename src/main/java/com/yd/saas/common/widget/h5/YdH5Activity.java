/*
 * launch packs the content and whether it is HTML into intent extras and starts the activity;
 * onCreate builds a WebView as the whole screen and loads the content as a URL or as HTML. Back
 * steps through the page history before closing, and onDestroy releases the WebView.
 */
package com.yd.saas.common.widget.h5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Plain in-app browser for ad landing pages and the app-info pages of download ads: loads a URL, or
 * an HTML text when launched with isHtml.
 */
public class YdH5Activity extends Activity {
    private static final String EXTRA_CONTENT = "yd_h5_content";
    private static final String EXTRA_IS_HTML = "yd_h5_is_html";
    private WebView mWebView;

    public static void launch(Context context, String url) {
        launch(context, url, false);
    }

    public static void launch(Context context, String content, boolean isHtml) {
        if (context == null || content == null) return;
        Intent intent = new Intent(context, YdH5Activity.class);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_IS_HTML, isHtml);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context, such as the application context,
            // requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        setContentView(mWebView);
        String content = getIntent().getStringExtra(EXTRA_CONTENT);
        // Launched without content, the activity closes at once.
        if (content == null) {
            finish();
            return;
        }
        if (getIntent().getBooleanExtra(EXTRA_IS_HTML, false)) {
            // With a null base URL, relative links inside the HTML have nothing to resolve
            // against.
            mWebView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        } else {
            mWebView.loadUrl(content);
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView's own history first; the activity closes only when there is no
        // earlier page.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is created only in onCreate, so it is released here along with the activity.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
