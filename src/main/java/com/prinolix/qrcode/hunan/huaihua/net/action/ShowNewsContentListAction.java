/*
 * Fetches a news list for a category and keyword and hands the result to the caller through the
 * Inter_ShowNewsContentList callback. The constructor stores the callback and activity and parses
 * the saved parameter info. sendAction builds a NewsPostBody, signs it into a form body and posts
 * it through the shared Retrofit interface. The observer then forwards success or failure to the
 * callback.
 */
package com.prinolix.qrcode.hunan.huaihua.net.action;

import android.app.Activity;
import android.util.Pair;

import com.prinolix.qrcode.hunan.huaihua.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.NewsListDataInfo;
import com.prinolix.qrcode.hunan.huaihua.net.postbean.NewsPostBody;
import com.prinolix.qrcode.hunan.huaihua.parent.ParentActivity;
import com.prinolix.qrcode.hunan.huaihua.toolbean.BaseResult;
import com.prinolix.qrcode.hunan.huaihua.utils.IOTransformer;
import com.prinolix.qrcode.hunan.huaihua.utils.NetWorkUtils;
import com.prinolix.qrcode.hunan.huaihua.utils.RetrofitHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

/**
 * 获取新闻列表
 */
public class ShowNewsContentListAction {
    /**
     * Starts as an empty bean so parseAllInfo has a target to fill in the constructor.
     */
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();
    public Inter_ShowNewsContentList inter;
    public Activity activity;

    public interface Inter_ShowNewsContentList {
        void onShowNewsContentListSucces(BaseResult<NewsListDataInfo> tips);

        void onShowNewsContentListFaild(String netMessage);
    }

    /**
     * The activity must be a ParentActivity, because the cast on the next line throws
     * ClassCastException for any other Activity.
     */
    public ShowNewsContentListAction(Activity activity, Inter_ShowNewsContentList inter) {
        this.inter = inter;
        this.activity = activity;
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(((ParentActivity) activity).sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);

    }

    public void sendAction(String categoryId, String keyword) {
        // Only categoryId and keyword vary per call; the app id and the two trailing string
        // arguments are fixed for every request.
        NewsPostBody newsPostBody = new NewsPostBody("04005670HHX", categoryId, keyword, "1", "20");
        // The first element of the pair is passed as the first argument of getNewsList and the
        // request body as the second.
        Pair<String, RequestBody> pair = NetWorkUtils.getSignAndFormBod(newsPostBody);
        RetrofitHolder.getInstance().getAppInterface()
                .getNewsList(pair.first, pair.second)
                .compose(new IOTransformer<BaseResult<NewsListDataInfo>>())
                .subscribe(new Observer<BaseResult<NewsListDataInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult<NewsListDataInfo> result) {
                        // The whole BaseResult is passed on unchanged, so the callback has to
                        // inspect it for success itself.
                        inter.onShowNewsContentListSucces(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Throwable.getMessage() can be null, so the failure callback may receive
                        // null rather than text.
                        inter.onShowNewsContentListFaild(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
