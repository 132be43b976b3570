package com.prinolix.qrcode.hunan.huaihua.net.action;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Pair;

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

        Pair<String, RequestBody> sign = NetWorkUtils.getSignAndFormBod(body);
        // load the QR code parameters and the pay ways together, then merge the pay ways into the parameters
        Observable.zip(RetrofitHolder.getInstance().getAppInterface().getAppQrCodeParam(sign.first,body.getAppId(),body.getPayType()),
                RetrofitHolder.getInstance().getAppInterface().getPayWayBeans(sign.first, sign.second),
                new BiFunction<BaseResult<LoadQrcodeParamBean.CityQrParamConfigBean>, BaseResult<List<LoadQrcodeParamBean.CityQrParamConfigBean.PayWayBean>>, BaseResult<LoadQrcodeParamBean.CityQrParamConfigBean>>() {
            @Override
            public BaseResult<LoadQrcodeParamBean.CityQrParamConfigBean> apply(BaseResult<LoadQrcodeParamBean.CityQrParamConfigBean> response1, BaseResult<List<LoadQrcodeParamBean.CityQrParamConfigBean.PayWayBean>> response2) throws Exception {
                if(response1.getStatus()&&response2.getStatus()){
                    response1.getInfo().setPayWay(response2.getInfo());
                    return response1;
                }else{
                    throw new Error("服务异常");
                }
            }
        }) .compose(new IOTransformer<>()).subscribe(new Observer<BaseResult<LoadQrcodeParamBean.CityQrParamConfigBean>>() {
            private Application.ActivityLifecycleCallbacks lifecycle;

            @Override
            public void onSubscribe(final Disposable d) {
                if (activity == null) {
                    return;
                }
                lifecycle = new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                    }

                    @Override
                    public void onActivityStarted(Activity a) {
                    }

                    @Override
                    public void onActivityResumed(Activity a) {
                    }

                    @Override
                    public void onActivityPaused(Activity a) {
                    }

                    @Override
                    public void onActivityStopped(Activity a) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity a) {
                        if (a == activity) {
                            d.dispose();
                            release();
                        }
                    }
                };
                activity.getApplication().registerActivityLifecycleCallbacks(lifecycle);
            }

            private void release() {
                if (lifecycle != null) {
                    activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycle);
                    lifecycle = null;
                }
            }

            @Override
            public void onNext(BaseResult<LoadQrcodeParamBean.CityQrParamConfigBean> cityQrParamConfigBeanBaseResult) {
                inter.onLoadqrcodeparamSucces(cityQrParamConfigBeanBaseResult);
            }

            @Override
            public void onError(Throwable e) {
                release();
                inter.onLoadqrcodeparamFaild(e.getMessage());
            }

            @Override
            public void onComplete() {
                release();
            }
        });
    }
}
