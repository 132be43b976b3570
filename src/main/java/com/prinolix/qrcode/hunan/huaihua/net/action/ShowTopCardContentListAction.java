/*
 * Fetches the top card list with the same getNewsList request, fixed arguments and signing as the
 * news list action, reporting through Inter_ShowCardContentList instead. The constructor stores
 * the activity and callback and parses the saved parameter info. sendAction signs a NewsPostBody
 * into a form body and posts it. The observer then relays the result or the error message to the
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

public class ShowTopCardContentListAction {

    /**
     * Begins empty and is replaced in the constructor by the bean that parseAllInfo returns.
     */
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();
    public Inter_ShowCardContentList inter;
    public Activity activity;

    public interface Inter_ShowCardContentList {
        void onShowCardContentListSucces(BaseResult<NewsListDataInfo> tips);

        void onShowCardContentListFaild(String netMessage);
    }

    /**
     * Casts the activity to ParentActivity to read its stored parameters, so passing any other
     * Activity fails here.
     */
    public ShowTopCardContentListAction(Activity activity, Inter_ShowCardContentList inter) {
        this.inter = inter;
        this.activity = activity;
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(((ParentActivity) activity).sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
    }

    public void sendAction(String categoryId, String keyword) {
        // The body differs from the news action only through categoryId and keyword; the app id
        // and last two arguments are constant.
        NewsPostBody newsPostBody = new NewsPostBody("04005670HHX", categoryId, keyword, "1", "20");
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
                        // The result goes to the callback without any check of its content.
                        inter.onShowCardContentListSucces(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The message comes from Throwable.getMessage() and may be null.
                        inter.onShowCardContentListFaild(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
