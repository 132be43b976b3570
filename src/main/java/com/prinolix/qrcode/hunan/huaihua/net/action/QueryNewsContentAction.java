/*
 * Fetches the detail of one news article by id and passes the server result to a listener. The
 * article id goes into a NewDetailPostBody, which NetWorkUtils.getSignAndFormBod turns into a
 * String and RequestBody pair for getNewsDetail. The result is composed with IOTransformer, and
 * the Observer forwards it to Inter_QueryNewsContent. Unlike the station and route queries, this
 * request carries no user identity.
 */
package com.prinolix.qrcode.hunan.huaihua.net.action;

import android.app.Activity;
import android.util.Pair;

import com.prinolix.qrcode.hunan.huaihua.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.NewsDetailInfo;
import com.prinolix.qrcode.hunan.huaihua.net.postbean.NewDetailPostBody;
import com.prinolix.qrcode.hunan.huaihua.parent.ParentActivity;
import com.prinolix.qrcode.hunan.huaihua.toolbean.BaseResult;
import com.prinolix.qrcode.hunan.huaihua.utils.IOTransformer;
import com.prinolix.qrcode.hunan.huaihua.utils.NetWorkUtils;
import com.prinolix.qrcode.hunan.huaihua.utils.RetrofitHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

/**
 * 获取新闻数据
 *
 */

public class QueryNewsContentAction {
    public QueryNewsContentAction.Inter_QueryNewsContent inter;
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();
    public Activity activity;

    public QueryNewsContentAction(Activity activity, QueryNewsContentAction.Inter_QueryNewsContent inter) {
        this.inter = inter;
        this.activity = activity;
        // The activity must be a ParentActivity for this cast, or construction throws
        // ClassCastException.
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils
                .parseAllInfo(
                        ((ParentActivity) activity).sharePreferenceParam.getParamInfos(),
                        loadQrcodeParamBean);
    }

    public void sendAction(String article_id) {

        NewDetailPostBody body = new NewDetailPostBody(article_id);
        // Uses getSignAndFormBod rather than getSignAndBod, the same variant the account and ride
        // record queries use.
        Pair<String, RequestBody> pair = NetWorkUtils.getSignAndFormBod(body);
        RetrofitHolder.getInstance().getAppInterface().getNewsDetail(pair.first, pair.second)
                .compose(new IOTransformer<BaseResult<NewsDetailInfo>>())
                .subscribe(new Observer<BaseResult<NewsDetailInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult<NewsDetailInfo> s) {
                        // The BaseResult is passed on unchecked, so the listener has to inspect
                        // its status itself.
                        inter.onQueryQueryNewsContentSucces(s);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the message text is forwarded; it may be null.
                        inter.onQueryQueryNewsContentFaild(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    public interface Inter_QueryNewsContent {
        void onQueryQueryNewsContentSucces(BaseResult<NewsDetailInfo> s);

        void onQueryQueryNewsContentFaild(String faild);
    }
}
