/*
 * Runs a real-time bus keyword search and returns the result through Inter_TimeBusSearch.
 * sendAction fills a LiveKeySearchReqBody with a fixed city id and the key. Phone and user id come
 * from the login preferences when the user is logged in, and from literal strings otherwise. The
 * body is logged, signed with getSignAndBod, posted through keySearch, and the observer relays the
 * outcome.
 */
package com.prinolix.qrcode.hunan.huaihua.net.action;

import android.app.Activity;
import android.util.Pair;

import com.prinolix.qrcode.hunan.huaihua.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LiveKeySearchInfo;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.huaihua.net.postbean.LiveKeySearchReqBody;
import com.prinolix.qrcode.hunan.huaihua.parent.ParentActivity;
import com.prinolix.qrcode.hunan.huaihua.toolbean.BaseResult;
import com.prinolix.qrcode.hunan.huaihua.utils.IOTransformer;
import com.prinolix.qrcode.hunan.huaihua.utils.LogUtils;
import com.prinolix.qrcode.hunan.huaihua.utils.NetWorkUtils;
import com.prinolix.qrcode.hunan.huaihua.utils.RetrofitHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

/**
 * 实时公交关键字搜索
 */
public class TimeBusSearchAction {
    /**
     * Filled by parseAllInfo in the constructor; sendAction does not read it.
     */
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();
    public Inter_TimeBusSearch inter;
    public Activity activity;

    public interface Inter_TimeBusSearch {
        void onQuerySuccess(BaseResult<LiveKeySearchInfo> tips);

        void onQueryFaild(String netMessage);
    }

    /**
     * The activity must be a ParentActivity; the constructor and sendAction both cast it and read
     * its preference holders.
     */
    public TimeBusSearchAction(Activity activity, Inter_TimeBusSearch inter) {
        this.inter = inter;
        this.activity = activity;
        loadQrcodeParamBean=(LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(((ParentActivity) activity).sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
    }

    /**
     * key is sent as given, with no check for null or empty input.
     */
    public void sendAction(String key) {
        LiveKeySearchReqBody liveKeySearchReqBody = new LiveKeySearchReqBody();
        liveKeySearchReqBody.setCityId("314");
        liveKeySearchReqBody.setKey(key);
        // Identity fields depend on the login status read at call time, so a login or logout
        // between calls changes what the next request carries.
        if (((ParentActivity) activity).sharePreferenceLogin.getLoginStatus()) {
            liveKeySearchReqBody.setPhone(((ParentActivity) activity).sharePreferenceLogin.getLoginPhone());
            liveKeySearchReqBody.setUserId(((ParentActivity) activity).sharePreferenceLogin.getUid());
        } else {
            // When logged out, the literal strings "phone" and "userId" are sent as the values.
            liveKeySearchReqBody.setPhone("phone");
            liveKeySearchReqBody.setUserId("userId");
        }
        // Writes the full request body, including phone and user id, to the log at error level.
        LogUtils.e(liveKeySearchReqBody.toString());
        // Uses getSignAndBod, unlike the news actions, which use getSignAndFormBod.
        Pair<String, RequestBody> pair = NetWorkUtils.getSignAndBod(liveKeySearchReqBody);
        RetrofitHolder.getInstance().getAppInterface()
                .keySearch(pair.first, pair.second)
                .compose(new IOTransformer<BaseResult<LiveKeySearchInfo>>())
                .subscribe(new Observer<BaseResult<LiveKeySearchInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult<LiveKeySearchInfo> result) {
                        // Passes the BaseResult through unchanged; the callback interprets its
                        // content.
                        inter.onQuerySuccess(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // May deliver null, because Throwable.getMessage() can return null.
                        inter.onQueryFaild(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
