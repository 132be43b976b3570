/*
 * Places a payment order. sendAction builds a PayOrderPostBody from its arguments, the logged-in
 * user id and fixed app and channel strings, and signs it with NetWorkUtils. It calls payOrder and
 * passes the untyped result or an error message to Inter_payunify. Both the constructor and
 * sendAction cast the activity to ParentActivity, for stored parameters and for the user id.
 */
package com.prinolix.qrcode.hunan.huaihua.net.action;

import android.app.Activity;
import android.util.Pair;

import com.prinolix.qrcode.hunan.huaihua.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.huaihua.net.postbean.PayOrderPostBody;
import com.prinolix.qrcode.hunan.huaihua.parent.ParentActivity;
import com.prinolix.qrcode.hunan.huaihua.toolbean.BaseResult;
import com.prinolix.qrcode.hunan.huaihua.utils.IOTransformer;
import com.prinolix.qrcode.hunan.huaihua.utils.NetWorkUtils;
import com.prinolix.qrcode.hunan.huaihua.utils.RetrofitHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

public class PayUnifyAction {
    public Inter_payunify inter;
    public Activity activity;

    public PayUnifyAction(Activity mactivity,Inter_payunify inter){
        this.inter = inter;
        this.activity = mactivity;
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(((ParentActivity) activity).sharePreferenceParam.getParamInfos(),loadQrcodeParamBean);

    }
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();

    public interface Inter_payunify{
        void onPayUnifySucces(BaseResult<Object> response);
        void onPayUnifyFaild(String errorMsg);
    }

    public void sendAction(int amount, String jdh, String jqm, String payTypeCode, String jdlx, String channelCode, String sn, String payway,String cardName,String plateOrderId)
    {
        // The amount is sent as text, so 500 becomes "500". The uid is whatever
        // sharePreferenceLogin holds when sendAction runs. The arguments must follow
        // PayOrderPostBody's constructor order.
        PayOrderPostBody body = new PayOrderPostBody(jdh,jqm,payTypeCode,((ParentActivity) activity).sharePreferenceLogin.getUid(),""+amount,"YOUR_APP_ID","APP",cardName,channelCode,plateOrderId);
        Pair<String, RequestBody> sign = NetWorkUtils.getSignAndFormBod(body);
        RetrofitHolder.getInstance().getAppInterface().payOrder(sign.first,sign.second)
                .compose(new IOTransformer<>()).subscribe(new Observer<BaseResult<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResult<Object> response) {
                // The result type is Object, so the callback gets the response without a typed
                // payload and must check its status itself.
                inter.onPayUnifySucces(response);
            }

            @Override
            public void onError(Throwable e) {
                // The error message may be null.
                inter.onPayUnifyFaild(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }

}
