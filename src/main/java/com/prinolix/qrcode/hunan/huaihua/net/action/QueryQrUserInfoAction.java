/*
 * Fetches account information for the logged-in user and hands it to a listener. sendAction places
 * the stored uid and the fixed app id in an AccountInfoPostBody. It signs the body with
 * getSignAndFormBod and calls getAccountInfo, and the Observer forwards the result or the error
 * message to Inter_queryqruserinfo. The activity must be a ParentActivity, since both the
 * constructor and sendAction cast it.
 */
package com.prinolix.qrcode.hunan.huaihua.net.action;

import android.app.Activity;
import android.util.Pair;

import com.prinolix.qrcode.hunan.huaihua.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.AccountInfoDataInfo;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.huaihua.net.postbean.AccountInfoPostBody;
import com.prinolix.qrcode.hunan.huaihua.parent.ParentActivity;
import com.prinolix.qrcode.hunan.huaihua.toolbean.BaseResult;
import com.prinolix.qrcode.hunan.huaihua.utils.IOTransformer;
import com.prinolix.qrcode.hunan.huaihua.utils.NetWorkUtils;
import com.prinolix.qrcode.hunan.huaihua.utils.RetrofitHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

public class QueryQrUserInfoAction {
    public QueryQrUserInfoAction.Inter_queryqruserinfo inter;
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();
    public Activity activity;

    public QueryQrUserInfoAction(Activity activity, QueryQrUserInfoAction.Inter_queryqruserinfo inter) {
        this.inter = inter;
        this.activity = activity;
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils
                .parseAllInfo(
                        ((ParentActivity) activity).sharePreferenceParam.getParamInfos(),
                        loadQrcodeParamBean);
    }

    /**
     * 参数未使用，按当前登录用户查询账户信息
     */
    public void sendAction(String pageNum, String pageSize) {

        AccountInfoPostBody body = new AccountInfoPostBody();
        body.setAppId("YOUR_APP_ID");
        // The uid is read at call time, so a login or logout between construction and this call is
        // reflected in the request.
        body.setUserId(((ParentActivity) activity).sharePreferenceLogin.getUid());
        // The String and RequestBody halves of the signed pair go to getAccountInfo in that order.
        Pair<String, RequestBody> pair = NetWorkUtils.getSignAndFormBod(body);
        RetrofitHolder.getInstance().getAppInterface().getAccountInfo(pair.first, pair.second)
                .compose(new IOTransformer<BaseResult<AccountInfoDataInfo>>())
                .subscribe(new Observer<BaseResult<AccountInfoDataInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult<AccountInfoDataInfo> s) {
                        // The whole BaseResult is forwarded unchecked; the listener reads the
                        // account data and status from it.
                        inter.onQueryqruserinfoSucces(s);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the message is passed on, and it may be null.
                        inter.onQueryqruserinfoFaild(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface Inter_queryqruserinfo {
        void onQueryqruserinfoSucces(BaseResult<AccountInfoDataInfo> mDisplayInfo);

        void onQueryqruserinfoFaild(String message);
    }
}
