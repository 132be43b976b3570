/*
 * Sends one annual request for the logged-in user and reports the outcome through Inter_Annual.
 * Both the constructor and sendAction cast the Activity to ParentActivity to reach stored params
 * and login data, so any other Activity fails. sendAction fills the caller's body, turns it into a
 * string plus request body, posts it through the shared Retrofit interface and forwards the result
 * or error to the listener.
 */
package com.prinolix.qrcode.hunan.huaihua.net.action;

import android.app.Activity;
import android.util.Pair;

import com.prinolix.qrcode.hunan.huaihua.data.SharePreferenceLogin;
import com.prinolix.qrcode.hunan.huaihua.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.huaihua.net.postbean.AnnualPostBody;
import com.prinolix.qrcode.hunan.huaihua.parent.ParentActivity;
import com.prinolix.qrcode.hunan.huaihua.toolbean.BaseResult;
import com.prinolix.qrcode.hunan.huaihua.utils.IOTransformer;
import com.prinolix.qrcode.hunan.huaihua.utils.NetWorkUtils;
import com.prinolix.qrcode.hunan.huaihua.utils.RetrofitHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

public class AnnualAction {
    public Inter_Annual inter;
    public Activity activity;
    //领取参数
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();

    public AnnualAction(Activity activity, Inter_Annual inter) {
        this.inter = inter;
        this.activity = activity;
        // Fills the param bean from the JSON kept in sharePreferenceParam; a non-ParentActivity
        // throws ClassCastException here.
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(((ParentActivity) activity).sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
    }

    /**
     * The passed body is changed in place, so a reused body keeps the app id and user id set here.
     */
    public void sendAction(AnnualPostBody annualPostBody) {
        SharePreferenceLogin sl = ((ParentActivity) activity).sharePreferenceLogin;
        //赋值
        annualPostBody.setAppId("YOUR_APP_ID");
        annualPostBody.setUserId(sl.getUid());

        // Built after both ids are set, so the pair reflects the finished body; its string goes to
        // annual first and the body second.
        Pair<String, RequestBody> pair = NetWorkUtils.getSignAndBod(annualPostBody);


        RetrofitHolder.getInstance()
                .getAppInterface()
                .annual(pair.first, pair.second)
                .compose(new IOTransformer<>())
                .subscribe(new Observer<BaseResult<Object>>() {
                    // The Disposable is not kept, so this action offers no way to cancel the
                    // request.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResult<Object> annualBaseResult) {
                        // The BaseResult is passed on without checking its code, so any reply the
                        // server sends, including a failure code, arrives here.
                        inter.onAnnualSucces(annualBaseResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        inter.onAnnualFaild(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    public interface Inter_Annual {
        void onAnnualSucces(BaseResult<Object> annualBaseResult);

        void onAnnualFaild(String msg);
    }
}
