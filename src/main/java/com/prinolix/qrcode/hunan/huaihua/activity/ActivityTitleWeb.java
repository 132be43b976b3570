package com.prinolix.qrcode.hunan.huaihua.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.parent.NormalTitleActivity;

/**
 * A web page under a title bar: extras "webtitle" (the title) and "weburl" (the page).
 */
public class ActivityTitleWeb extends NormalTitleActivity {
    private WebView webView;
    private ProgressBar progressBar;

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_titleweb);
    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        setTitle(getIntent().getStringExtra("webtitle"));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("weburl"));
    }
}
