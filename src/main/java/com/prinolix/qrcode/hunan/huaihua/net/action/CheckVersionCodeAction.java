/*
 * Asks the server for version information and forwards the NewVersionInfo result or an error
 * message to Inter_CheckVersioninfo. sendAction builds a form body with getSignAndFormBod from the
 * app id, the local version name read from ParentActivity and the literal "android". It then posts
 * the body through the shared Retrofit interface.
 */
package com.prinolix.qrcode.hunan.huaihua.net.action;

import android.app.Activity;
import android.util.Pair;

import com.prinolix.qrcode.hunan.huaihua.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.NewVersionInfo;
import com.prinolix.qrcode.hunan.huaihua.net.postbean.GetVersionPostBody;
import com.prinolix.qrcode.hunan.huaihua.parent.ParentActivity;
import com.prinolix.qrcode.hunan.huaihua.toolbean.BaseResult;
import com.prinolix.qrcode.hunan.huaihua.utils.IOTransformer;
import com.prinolix.qrcode.hunan.huaihua.utils.NetWorkUtils;
import com.prinolix.qrcode.hunan.huaihua.utils.RetrofitHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.TreeMap;

import okhttp3.RequestBody;

//检查版本接口
public class CheckVersionCodeAction {
    public Inter_CheckVersioninfo inter;
    public Activity activity;
    //领取参数
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();

    public CheckVersionCodeAction(Activity activity, Inter_CheckVersioninfo inter) {
        this.inter = inter;
        this.activity = activity;
        // Requires a ParentActivity; sendAction casts again on every call to read the local
        // version name.
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(((ParentActivity) activity).sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
    }

    public void sendAction() {
        TreeMap treeMap = new TreeMap();
        treeMap.put("appId", "YOUR_APP_ID");
        treeMap.put("version", ((ParentActivity) activity).getLocalVersionName());
        treeMap.put("dataType", "android");

        // Arguments follow GetVersionPostBody's constructor order: app id, the version name read
        // fresh on each call, then the literal "android".
        GetVersionPostBody getVersionPostBody = new GetVersionPostBody("YOUR_APP_ID", ((ParentActivity) activity).getLocalVersionName(), "android");
        Pair<String, RequestBody> pair = NetWorkUtils.getSignAndFormBod(getVersionPostBody);


        // getVersionInfo takes the pair's string first and the form body second.
        RetrofitHolder.getInstance()
                .getAppInterface()
                .getVersionInfo(pair.first, pair.second)
                .compose(new IOTransformer<>())
                .subscribe(new Observer<BaseResult<NewVersionInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult<NewVersionInfo> newVersionInfoBaseResult) {
                        // Whether an update exists is left to the listener, which reads the
                        // NewVersionInfo inside the result.
                        inter.onCheckVersionSucces(newVersionInfoBaseResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures arrive here only as the throwable's message,
                        // which may be null.
                        inter.onCheckVersionFaild(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Callbacks run on whatever thread the IOTransformer-composed stream delivers on; nothing here
     * posts to the UI thread.
     */
    public interface Inter_CheckVersioninfo {
        void onCheckVersionSucces(BaseResult<NewVersionInfo> getinfo);

        void onCheckVersionFaild(String msg);
    }
}
