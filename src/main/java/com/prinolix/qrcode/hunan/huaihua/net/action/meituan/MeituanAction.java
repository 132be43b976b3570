/*
 * Requests an HTML-based response from the vendor QrcodeRequest client and returns it to the
 * caller as a list of strings. The constructor parses the saved QR parameter config. sendAction
 * then builds a Head from fixed ids, the app version, the login preferences and that config's
 * parameter version. It adds a body with the phone number and subscribes on a new thread. The
 * observer moves results to the UI thread before it parses them or calls Inter_Meituan.
 */
package com.prinolix.qrcode.hunan.huaihua.net.action.meituan;

import android.app.Activity;
import android.util.Log;

import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.MTHtmlRequestBody;
import com.prinolix.qrcode.hunan.huaihua.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.huaihua.parent.ParentActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class MeituanAction {
    /**
     * Filled in the constructor; sendAction reads its city QR config version, so the saved params
     * must contain that config.
     */
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();
    public Inter_Meituan inter;
    public Activity activity;

    public interface Inter_Meituan {
        void onMeituanSucces(ArrayList<String> picPaths);

        void onMeituanFaild(String netMessage);
    }

    /**
     * The activity must be a ParentActivity, and its saved parameters must parse into a bean whose
     * getCityQrParamConfig() is non-null. Otherwise the later line in sendAction throws
     * NullPointerException.
     */
    public MeituanAction(Activity activity, Inter_Meituan inter) {
        this.inter = inter;
        this.activity = activity;
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(((ParentActivity) activity).sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
    }

    public void sendAction(String phone,String imei) {
        Head head = new Head();
        head.setAppId("04005670HHX");
        head.setAppVersion(((ParentActivity) activity).getLocalVersionName());
        head.setCityCode("431200");
        // Uid and token are read from the login preferences whatever the login status; when the
        // user is logged out they may be empty or null.
        head.setUid(((ParentActivity) activity).sharePreferenceLogin.getUid());
        head.setToken(((ParentActivity) activity).sharePreferenceLogin.getToken());
        head.setCityQrParamVersion(loadQrcodeParamBean.getCityQrParamConfig().getParamVersion());

        MTHtmlRequestBody mtHtmlRequestBody = new MTHtmlRequestBody();
        mtHtmlRequestBody.setPhoneNum(phone);
        mtHtmlRequestBody.setProductType(imei);

        // The request is started on a new thread, which keeps the call off the caller's thread.
        // The callbacks below therefore post back to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                QrcodeRequest.Companion.getInstance("http://mobileqrcode.qrcode-vendor.example/AppServer/").meiTuanHtml(head, mtHtmlRequestBody)
                        .subscribe(new Observer<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(final String getinfo) {
                                // Logs the raw response at error level under the tag "YC" before
                                // any parsing.
                                Log.e("YC","美团相关="+getinfo);
                                // runOnUiThread makes the parsing and the success callback run on
                                // the main thread, whatever thread emitted the value.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // JsonComomUtils.parseJson turns the raw string into the
                                        // list of paths the callback receives.
                                        ArrayList<String> list= JsonComomUtils.parseJson(getinfo);
                                        inter.onMeituanSucces(list);
                                    }
                                });

                            }

                            @Override
                            public void onError(final Throwable e) {
                                // Also posted to the UI thread so the failure callback always runs
                                // on the main thread; the message may be null.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        inter.onMeituanFaild(e.getMessage());
                                    }
                                });

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }).start();
    }
}
