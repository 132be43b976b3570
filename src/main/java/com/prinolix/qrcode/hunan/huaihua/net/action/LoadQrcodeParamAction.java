/*
 * Loads the QR code parameter configuration and the list of pay ways in one step. sendAction signs
 * a GetPayWaysPostBean and starts both requests, then zips their results so the pay-way list is
 * attached to the configuration. The merged result or an error message goes to
 * Inter_loadqrcodeparam. Unlike the other actions here, the constructor reads no stored parameters
 * and needs no ParentActivity. When the activity is a LifecycleOwner, its destruction disposes the
 * subscription so no callback arrives afterwards.
 */
package com.prinolix.qrcode.hunan.huaihua.net.action;

import android.app.Activity;
import android.util.Pair;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.prinolix.qrcode.hunan.huaihua.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.huaihua.net.postbean.GetPayWaysPostBean;
import com.prinolix.qrcode.hunan.huaihua.toolbean.BaseResult;
import com.prinolix.qrcode.hunan.huaihua.utils.IOTransformer;
import com.prinolix.qrcode.hunan.huaihua.utils.NetWorkUtils;
import com.prinolix.qrcode.hunan.huaihua.utils.RetrofitHolder;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

import java.util.List;

import okhttp3.RequestBody;

public class LoadQrcodeParamAction {
    public Inter_loadqrcodeparam inter;
    public Activity activity;

    public LoadQrcodeParamAction(Activity mactivity,Inter_loadqrcodeparam inter){
        this.inter = inter;
        this.activity = mactivity;
    }

    public interface Inter_loadqrcodeparam{
        void onLoadqrcodeparamSucces(BaseResult<LoadQrcodeParamBean.CityQrParamConfigBean> response);
        void onLoadqrcodeparamFaild(String errorMsg);
    }

    public void sendAction(){
        GetPayWaysPostBean body = new GetPayWaysPostBean();
        body.setAppId("YOUR_APP_ID");
        body.setPayType("prepay");

        // One sign serves both requests. The parameter request takes it with appId and payType as
        // separate arguments, and the pay-way request takes it with the form body.
        Pair<String, RequestBody> sign = NetWorkUtils.getSignAndFormBod(body);
        // load the QR code parameters and the pay ways together, then merge the pay ways into the parameters
        Observable.zip(RetrofitHolder.getInstance().getAppInterface().getAppQrCodeParam(sign.first,body.getAppId(),body.getPayType()),
                RetrofitHolder.getInstance().getAppInterface().getPayWayBeans(sign.first, sign.second),
                new BiFunction<BaseResult<LoadQrcodeParamBean.CityQrParamConfigBean>, BaseResult<List<LoadQrcodeParamBean.CityQrParamConfigBean.PayWayBean>>, BaseResult<LoadQrcodeParamBean.CityQrParamConfigBean>>() {
            // zip calls this only once both requests have emitted. If either request fails first,
            // the zipped stream fails without calling it.
            @Override
            public BaseResult<LoadQrcodeParamBean.CityQrParamConfigBean> apply(BaseResult<LoadQrcodeParamBean.CityQrParamConfigBean> response1, BaseResult<List<LoadQrcodeParamBean.CityQrParamConfigBean.PayWayBean>> response2) throws Exception {
                // Both responses must report status true; the pay-way list is then stored in the
                // configuration, and the first response is returned as the merged result.
                // Otherwise the thrown Error ends the stream, and its fixed message reaches
                // onError.
                if(response1.getStatus()&&response2.getStatus()){
                    response1.getInfo().setPayWay(response2.getInfo());
                    return response1;
                }else{
                    throw new Error("服务异常");
                }
            }
        }) .compose(new IOTransformer<>()).subscribe(new Observer<BaseResult<LoadQrcodeParamBean.CityQrParamConfigBean>>() {
            @Override
            public void onSubscribe(final Disposable d) {
                // The request is dropped when the screen that sent it is destroyed.
                if (activity instanceof LifecycleOwner) {
                    ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                        // Only ON_DESTROY disposes; all other lifecycle events leave the request
                        // running.
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            d.dispose();
                        }
                    });
                }
            }

            @Override
            public void onNext(BaseResult<LoadQrcodeParamBean.CityQrParamConfigBean> cityQrParamConfigBeanBaseResult) {
                // Receives only merged results, since a false status never leaves apply.
                inter.onLoadqrcodeparamSucces(cityQrParamConfigBeanBaseResult);
            }

            @Override
            public void onError(Throwable e) {
                // e.getMessage may be null, so the failure callback can receive null.
                inter.onLoadqrcodeparamFaild(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
