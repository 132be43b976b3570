package com.prinolix.qrcode.hunan.huaihua.activity;

import android.text.TextUtils;

import com.prinolix.qrcode.hunan.huaihua.R;
import com.prinolix.qrcode.hunan.huaihua.net.action.QueryNewsContentAction;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.NewsDetailInfo;
import com.prinolix.qrcode.hunan.huaihua.parent.NormalTitleActivity;
import com.prinolix.qrcode.hunan.huaihua.toolbean.BaseResult;
import com.prinolix.qrcode.hunan.huaihua.view.ProgressWebView;
import com.valteren.whpe.qrcode.utils.RichText2Html;

/**
 * A news item or banner: extras "contentid" (the news id) and "title". The article is fetched from
 * the backend; its page address is shown when it has one, else its text as an HTML page.
 */
public class ActivityNewsAndAdvertiseWeb extends NormalTitleActivity implements QueryNewsContentAction.Inter_QueryNewsContent {
    private ProgressWebView wv;

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_truenewsweb);
    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
        wv = findViewById(R.id.wv);
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        setTitle(getIntent().getStringExtra("title"));
        wv.getSettings().setJavaScriptEnabled(true);
        // The article page is a file this screen writes (off by default from API 30).
        wv.getSettings().setAllowFileAccess(true);
    }

    @Override
    protected void afterLayout() {
        super.afterLayout();
        showProgress();
        new QueryNewsContentAction(this, this).sendAction(getIntent().getStringExtra("contentid"));
    }

    @Override
    public void onQueryQueryNewsContentSucces(BaseResult<NewsDetailInfo> s) {
        dissmissProgress();
        if (!s.getStatus() || s.getInfo() == null) {
            showExceptionAlertDialog(s.getMsg());
            return;
        }
        NewsDetailInfo info = s.getInfo();
        if (!TextUtils.isEmpty(info.getHtmlUrl())) {
            wv.loadUrl(info.getHtmlUrl());
            return;
        }
        String text = RichText2Html.INSTANCE.transContent(info.getContent() == null ? "" : info.getContent());
        String path = RichText2Html.INSTANCE.creatHtml(getCacheDir().getAbsolutePath(), "news" + info.getNewsId(), text);
        wv.loadUrl("file://" + path);
    }

    @Override
    public void onQueryQueryNewsContentFaild(String faild) {
        dissmissProgress();
        showExceptionAlertDialog(faild == null ? getString(R.string.comm_exception) : faild);
    }
}
