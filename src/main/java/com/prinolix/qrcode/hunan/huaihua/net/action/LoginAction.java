/*
 * Logs a user in with a phone number and an SMS check code. sendAction fills a LogPostBean, signs
 * it with NetWorkUtils and calls login through the shared Retrofit interface. It passes the
 * LoginBean result or an error message to Inter_login. The constructor reads stored parameters
 * through ParentActivity, so the activity passed in must be one.
 */
package com.prinolix.qrcode.hunan.huaihua.net.action;

import android.app.Activity;
import android.util.Pair;

import com.prinolix.qrcode.hunan.huaihua.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LoginBean;
import com.prinolix.qrcode.hunan.huaihua.net.postbean.LogPostBean;
import com.prinolix.qrcode.hunan.huaihua.parent.ParentActivity;
import com.prinolix.qrcode.hunan.huaihua.toolbean.BaseResult;
import com.prinolix.qrcode.hunan.huaihua.utils.IOTransformer;
import com.prinolix.qrcode.hunan.huaihua.utils.NetWorkUtils;
import com.prinolix.qrcode.hunan.huaihua.utils.RetrofitHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

public class LoginAction{
    public Inter_login inter;
    public Activity activity;

    public LoginAction(Activity mactivity,Inter_login inter){
        this.inter = inter;
        this.activity = mactivity;
        // Runs after the field initializer at the declaration below, so it overwrites that empty
        // bean with the parsed stored parameters.
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(((ParentActivity) activity).sharePreferenceParam.getParamInfos(),loadQrcodeParamBean);

    }
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();
    public interface Inter_login{
        void onLoginSucces(BaseResult<LoginBean> response);
        void onLoginFaild(String errorMsg);
    }

    public void sendAction(String phone, String code){
        LogPostBean loginPostBody = new LogPostBean();
        loginPostBody.setCheckCode(code);
        loginPostBody.setPhoneNum(phone);
        loginPostBody.setAppId("YOUR_APP_ID");
        // The pair's first element becomes login's first argument, and the body its second.
        Pair<String, RequestBody> sign = NetWorkUtils.getSignAndFormBod(loginPostBody);
        RetrofitHolder.getInstance().getAppInterface().login(sign.first,sign.second)
                .compose(new IOTransformer<>()).subscribe(new Observer<BaseResult<LoginBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }
            @Override
            public void onNext(BaseResult<LoginBean> response) {
                // Every delivered response comes here regardless of its status, so the callback
                // must check it.
                inter.onLoginSucces(response);
            }

            @Override
            public void onError(Throwable e) {
                // The error message passed on can be null.
                inter.onLoginFaild(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
