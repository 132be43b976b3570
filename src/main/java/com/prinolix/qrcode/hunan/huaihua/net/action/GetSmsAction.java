/*
 * Requests an SMS code for a phone number. sendAction fills a MessageCodePostBody with the phone,
 * a send time, the app version name and a check value, then signs it with NetWorkUtils. It posts
 * the body through the shared Retrofit interface and hands the outcome to the Inter_querysms
 * callback. The constructor casts the activity to ParentActivity to read stored parameters, so the
 * activity passed in must be one.
 */
package com.prinolix.qrcode.hunan.huaihua.net.action;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Pair;

import com.prinolix.qrcode.hunan.huaihua.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.huaihua.net.postbean.MessageCodePostBody;
import com.prinolix.qrcode.hunan.huaihua.parent.ParentActivity;
import com.prinolix.qrcode.hunan.huaihua.toolbean.BaseResult;
import com.prinolix.qrcode.hunan.huaihua.utils.IOTransformer;
import com.prinolix.qrcode.hunan.huaihua.utils.MD5;
import com.prinolix.qrcode.hunan.huaihua.utils.NetWorkUtils;
import com.prinolix.qrcode.hunan.huaihua.utils.RetrofitHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.RequestBody;

public class GetSmsAction{
    public Inter_querysms inter;
    public Activity activity;

    public GetSmsAction(Activity mactivity,Inter_querysms inter){
        this.inter = inter;
        this.activity = mactivity;
        // Field initializers run before the constructor body wherever they appear, so parseAllInfo
        // receives the fresh bean from the declaration below. An activity that is not a
        // ParentActivity throws ClassCastException here.
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(((ParentActivity) activity).sharePreferenceParam.getParamInfos(),loadQrcodeParamBean);

    }
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();
    public interface Inter_querysms{
        void onQuerySmsSucces(BaseResult<String> response);
        void onQuerySmsFaild(String errorMsg);
    }

    public void sendAction(String phone){
        MessageCodePostBody body = new MessageCodePostBody();
        body.setPhoneNum(phone);
        body.setAppId("YOUR_APP_ID");
        // One timestamp, 14 digits in 24-hour form, feeds both sendTime and the check value below.
        // Formatting it twice could let the two values differ across a second boundary.
        String now_time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        body.setSendTime(now_time);
        body.setCityCode("431200");

        try {
            body.setAppVersion(activity.getApplicationContext().getPackageManager().getPackageInfo(activity.getPackageName(),0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, appVersion is left unset and the request is still sent.
            e.printStackTrace();
        }
        // check value: upper-case MD5 of (upper-case MD5 of city code + phone) + send time
        String one = MD5.stringToMD5("431200"+phone).toUpperCase();
        String checkvalue = MD5.stringToMD5(one+now_time).toUpperCase();
        body.setCheckValue(checkvalue);
        // The pair's first element goes to sendMsgCode as its first argument, and the body as its
        // second.
        Pair<String, RequestBody> signAndFormBod = NetWorkUtils.getSignAndFormBod(body);
        RetrofitHolder.getInstance().getAppInterface().sendMsgCode(signAndFormBod.first, signAndFormBod.second)
                .compose(new IOTransformer<>()).subscribe(new Observer<BaseResult<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResult<String> response) {
                // Every delivered response reaches the success callback whatever its status, so
                // the callback must check it.
                inter.onQuerySmsSucces(response);
            }

            @Override
            public void onError(Throwable e) {
                // getMessage can return null for a throwable without a message, so the failure
                // callback may receive null.
                inter.onQuerySmsFaild(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
