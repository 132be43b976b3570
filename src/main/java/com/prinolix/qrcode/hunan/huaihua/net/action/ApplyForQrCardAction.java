/*
 * Requests a QR card for the logged-in user and passes the server's OpenCardInfo result or an
 * error message to Inter_ApplyforQrcard. The constructor casts the Activity to ParentActivity and
 * loads stored param data. sendAction then builds a body from login data and fixed values, turns
 * it into a string plus request body, posts it through the shared Retrofit interface and forwards
 * the reply to the listener.
 */
package com.prinolix.qrcode.hunan.huaihua.net.action;

import android.app.Activity;
import android.util.Pair;

import com.prinolix.qrcode.hunan.huaihua.data.SharePreferenceLogin;
import com.prinolix.qrcode.hunan.huaihua.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.OpenCardInfo;
import com.prinolix.qrcode.hunan.huaihua.net.postbean.OpenCardPostBody;
import com.prinolix.qrcode.hunan.huaihua.parent.ParentActivity;
import com.prinolix.qrcode.hunan.huaihua.toolbean.BaseResult;
import com.prinolix.qrcode.hunan.huaihua.utils.IOTransformer;
import com.prinolix.qrcode.hunan.huaihua.utils.NetWorkUtils;
import com.prinolix.qrcode.hunan.huaihua.utils.RetrofitHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

public class ApplyForQrCardAction {
    public Inter_ApplyforQrcard inter;
    public Activity activity;

    //领取参数
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();

    public ApplyForQrCardAction(Activity activity, Inter_ApplyforQrcard inter) {
        this.inter = inter;
        this.activity = activity;
        // Requires a ParentActivity; any other Activity makes this cast throw ClassCastException.
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(((ParentActivity) activity).sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
    }

    public void sendAction(String qrchannel, String ticketcode) {
        SharePreferenceLogin sl = ((ParentActivity) activity).sharePreferenceLogin;
        // The token comes from the saved login, so it holds after a restart too. The body is
        // form-encoded through getSignAndFormBod, unlike
        // the JSON-style getSignAndBod used by AnnualAction.
        Pair<String, RequestBody> pair = NetWorkUtils.getSignAndFormBod(new OpenCardPostBody("YOUR_APP_ID", sl.getUid(), sl.getToken(), "3"));


        // openCard receives the pair's string first and the form body second.
        RetrofitHolder.getInstance()
                .getAppInterface()
                .openCard(pair.first, pair.second)
                .compose(new IOTransformer<>())
                .subscribe(new Observer<BaseResult<OpenCardInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResult<OpenCardInfo> openCardInfoBaseResult) {
                        // The result is forwarded without checking its code, so a server-side
                        // failure code also arrives through this success callback.
                        inter.onApplyforQrcardSucces(openCardInfoBaseResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport and parsing errors arrive here; only the message is kept, and
                        // getMessage may return null.
                        inter.onApplyforQrcardFaild(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    public interface Inter_ApplyforQrcard {
        void onApplyforQrcardSucces(BaseResult<OpenCardInfo> getinfo);

        void onApplyforQrcardFaild(String msg);
    }
}
