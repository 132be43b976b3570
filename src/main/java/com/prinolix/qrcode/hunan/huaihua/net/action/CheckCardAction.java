/*
 * Sends a card check for a phone number, type code and physical id, and hands the CheckCardResInfo
 * result or an error message to the Inter_querysms listener. The constructor needs a
 * ParentActivity for its cast. sendAction reads the user id from stored login, builds a body with
 * getSignAndBod, posts it through the shared Retrofit interface and forwards the reply.
 */
package com.prinolix.qrcode.hunan.huaihua.net.action;

import android.app.Activity;
import android.util.Pair;

import com.prinolix.qrcode.hunan.huaihua.data.SharePreferenceLogin;
import com.prinolix.qrcode.hunan.huaihua.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.CheckCardResInfo;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.huaihua.net.postbean.CheckCardPostBody;
import com.prinolix.qrcode.hunan.huaihua.parent.ParentActivity;
import com.prinolix.qrcode.hunan.huaihua.toolbean.BaseResult;
import com.prinolix.qrcode.hunan.huaihua.utils.IOTransformer;
import com.prinolix.qrcode.hunan.huaihua.utils.NetWorkUtils;
import com.prinolix.qrcode.hunan.huaihua.utils.RetrofitHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

public class CheckCardAction {
    public Inter_querysms inter;
    public Activity activity;

    //领取参数
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();

    public CheckCardAction(Activity activity, Inter_querysms inter) {
        this.inter = inter;
        this.activity = activity;
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(((ParentActivity) activity).sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
    }

    public void sendAction(String phoneNum, String typecode, String cardPsamPhyid) {
        SharePreferenceLogin sl = ((ParentActivity) activity).sharePreferenceLogin;

        // Arguments are positional and must follow CheckCardPostBody's constructor order: app id,
        // phoneNum, uid, the literal "Android", typecode, the fixed "0105", then cardPsamPhyid.
        CheckCardPostBody checkCardPostBody = new CheckCardPostBody("YOUR_APP_ID", phoneNum, sl.getUid(),
                "Android", typecode, "0105", cardPsamPhyid);
        Pair<String, RequestBody> pair = NetWorkUtils.getSignAndBod(checkCardPostBody);


        // checkCard takes the pair's string first and its request body second.
        RetrofitHolder.getInstance()
                .getAppInterface()
                .checkCard(pair.first, pair.second)
                .compose(new IOTransformer<>())
                .subscribe(new Observer<BaseResult<CheckCardResInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResult<CheckCardResInfo> checkCardResInfoBaseResult) {
                        // The result is forwarded unchecked; the listener reads its code and info
                        // itself.
                        inter.onQuerySmsSucces(checkCardResInfoBaseResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the throwable's message reaches the listener, and it may be null.
                        inter.onQuerySmsFaild(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    public interface Inter_querysms {
        void onQuerySmsSucces(BaseResult<CheckCardResInfo> getinfo);

        void onQuerySmsFaild(String msg);
    }
}
