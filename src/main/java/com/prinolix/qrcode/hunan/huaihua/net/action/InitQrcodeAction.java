/*
 * Requests creation of a QR code for a user. sendAction builds a CreateCodeBody from the user ids,
 * fixed issuer codes and the current time, and signs it with NetWorkUtils. It calls createQrCode
 * through the shared Retrofit interface and passes the result or the error message to
 * Inter_initqrcode. The constructor loads stored parameters through ParentActivity, so the
 * activity must be one.
 */
package com.prinolix.qrcode.hunan.huaihua.net.action;

import android.app.Activity;
import android.util.Pair;

import com.prinolix.qrcode.hunan.huaihua.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.QrCodeDataInfo;
import com.prinolix.qrcode.hunan.huaihua.net.postbean.CreateCodeBody;
import com.prinolix.qrcode.hunan.huaihua.parent.ParentActivity;
import com.prinolix.qrcode.hunan.huaihua.toolbean.BaseResult;
import com.prinolix.qrcode.hunan.huaihua.utils.DateUtils;
import com.prinolix.qrcode.hunan.huaihua.utils.IOTransformer;
import com.prinolix.qrcode.hunan.huaihua.utils.NetWorkUtils;
import com.prinolix.qrcode.hunan.huaihua.utils.RetrofitHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.TreeMap;

import okhttp3.RequestBody;

public class InitQrcodeAction {
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();
    public Inter_initqrcode inter;
    public Activity activity;

    public InitQrcodeAction(Activity mactivity,Inter_initqrcode inter){
        this.inter = inter;
        this.activity = mactivity;
        // Replaces the empty bean from the field declaration with one filled from the parameter
        // JSON held in the activity's sharePreferenceParam.
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(((ParentActivity) activity).sharePreferenceParam.getParamInfos(),loadQrcodeParamBean);
    }

    public interface Inter_initqrcode{
        void onInitqrcodeSucces(BaseResult<QrCodeDataInfo> response);
        void onInitqrcodeFaild(String errorMsg);
    }

    public void sendAction(String userId, String platformUserId, String jqm, String jdh){
        String appId = "YOUR_APP_ID";
        TreeMap<String, Object> treemap = new TreeMap<>();
        treemap.put("userId",userId);
        treemap.put("appId",appId);
        treemap.put("payWay","prePay");
        treemap.put("platformUserId",platformUserId);
        treemap.put("sendTime",DateUtils.getNowDateyyyyMMddhhmmss());
        treemap.put("cardIssuerCode","01227230");
        treemap.put("qrIssuerCode","01227230");
        // The signed body takes its fields in the constructor's argument order, with "00" in the
        // third position. The send time is read from DateUtils again at this point.
        CreateCodeBody tree = new CreateCodeBody(userId,appId,"00",platformUserId,DateUtils.getNowDateyyyyMMddhhmmss(),
        "01227230","01227230");
        // The pair's first element and the body are passed to createQrCode in that order.
        Pair<String, RequestBody> sign = NetWorkUtils.getSignAndFormBod(tree);


        RetrofitHolder.getInstance().getAppInterface().createQrCode(sign.first, sign.second)
                .compose(new IOTransformer<>()).subscribe(new Observer<BaseResult<QrCodeDataInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResult<QrCodeDataInfo> loginBeanBaseResult) {
                // Any delivered response goes to the success callback regardless of its status,
                // which the callback must inspect.
                inter.onInitqrcodeSucces(loginBeanBaseResult);
            }

            @Override
            public void onError(Throwable e) {
                // The failure callback may receive null when the throwable carries no message.
                inter.onInitqrcodeFaild(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });


    }
}
