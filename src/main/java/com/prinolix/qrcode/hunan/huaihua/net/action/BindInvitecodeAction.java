/*
 * Binds an invite code for a phone number through the QrcodeRequest client rather than the shared
 * Retrofit interface. sendAction builds a Head from app, version, city and login data plus the
 * city QR param version loaded in the constructor, and a BindCodeRequestBody from its three
 * arguments. The request is subscribed on a new thread, and both outcomes are posted back to the
 * Activity's UI thread. There the JSON string reply is parsed into a list before the listener sees
 * it.
 */
package com.prinolix.qrcode.hunan.huaihua.net.action;

import android.app.Activity;

import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.request.BindCodeRequestBody;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.prinolix.qrcode.hunan.huaihua.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.huaihua.parent.ParentActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class BindInvitecodeAction {
    public Inter_BindInvitecode inter;
    public Activity activity;
    //领取参数
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();

    public BindInvitecodeAction(Activity activity, Inter_BindInvitecode inter) {
        this.inter = inter;
        this.activity = activity;
        // sendAction reads the city QR param version from this bean, so it depends on what was
        // stored before construction.
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(((ParentActivity) activity).sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
    }

    public void sendAction(String phoneNum, String actType, String code) {
        Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((ParentActivity) activity).getLocalVersionName());
        head.setCityCode("431200");
        head.setUid(((ParentActivity) activity).sharePreferenceLogin.getUid());
        head.setToken(((ParentActivity) activity).sharePreferenceLogin.getToken());
        // Runs on the caller's thread before the worker starts; if getCityQrParamConfig() returns
        // null, the NullPointerException is thrown here.
        head.setCityQrParamVersion(loadQrcodeParamBean.getCityQrParamConfig().getParamVersion());

        BindCodeRequestBody body = new BindCodeRequestBody();
        body.setPhoneNum(phoneNum);
        body.setActType(actType);
        body.setCode(code);

        // No handle to this Thread is kept; subscribing on it keeps any work bindCode does at
        // subscription off the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //绑定邀请码
                QrcodeRequest.Companion.getInstance("https://qrcode-server.example/AppServer/").bindCode(head, body)
                        .subscribe(new Observer<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(String getinfo) {
                                // Posts to the UI thread so the listener can touch views; the JSON
                                // parsing also runs there.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ArrayList<String> bindcodeupinfolist = JsonComomUtils.parseJson(getinfo);
                                        inter.onBindInvitecodeSucces(bindcodeupinfolist);
                                    }
                                });
                            }

                            @Override
                            public void onError(final Throwable e) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Only the message reaches the listener, on the UI thread,
                                        // and it may be null.
                                        inter.onBindInvitecodeFaild(e.getMessage());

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

    public interface Inter_BindInvitecode {
        void onBindInvitecodeSucces(ArrayList<String> getinfo);

        void onBindInvitecodeFaild(String msg);
    }
}
