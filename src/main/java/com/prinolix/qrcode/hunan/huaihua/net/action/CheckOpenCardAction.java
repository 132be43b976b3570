/*
 * Asks whether a card is already opened for a phone number and passes the server's
 * BaseResult<Boolean> or an error message to Inter_checkCardOpened. sendAction reads no login
 * data. Its form body holds only the app id and the phone number, posted through the shared
 * Retrofit interface.
 */
package com.prinolix.qrcode.hunan.huaihua.net.action;

import android.app.Activity;
import android.util.Pair;

import com.prinolix.qrcode.hunan.huaihua.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.huaihua.net.postbean.IsCardOpendPostBody;
import com.prinolix.qrcode.hunan.huaihua.parent.ParentActivity;
import com.prinolix.qrcode.hunan.huaihua.toolbean.BaseResult;
import com.prinolix.qrcode.hunan.huaihua.utils.IOTransformer;
import com.prinolix.qrcode.hunan.huaihua.utils.NetWorkUtils;
import com.prinolix.qrcode.hunan.huaihua.utils.RetrofitHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

public class CheckOpenCardAction {
    public Activity activity;
    private Inter_checkCardOpened inner;
    //领取参数
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();

    /**
     * The listener is kept in the private field inner; the Activity must be a ParentActivity or
     * the cast below throws ClassCastException.
     */
    public CheckOpenCardAction(Activity activity, Inter_checkCardOpened inner) {
        this.activity = activity;
        this.inner = inner;
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(((ParentActivity) activity).sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
    }


    public void sendAction(String phoneNum){
        // The form body is built via getSignAndFormBod from just the app id and phoneNum; no uid
        // or token is read.
        Pair<String,RequestBody> pair=NetWorkUtils.getSignAndFormBod(new IsCardOpendPostBody("YOUR_APP_ID",phoneNum));

        RetrofitHolder.getInstance()
                .getAppInterface()
                .isCardOpened(pair.first,pair.second)
                .compose(new IOTransformer<>())
                .subscribe(new Observer<BaseResult<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult<Boolean> booleanBaseResult) {
                        // The Boolean inside the result is not read here, so both a true and a
                        // false answer reach this callback.
                        inner.onCheckOpennedSucces(booleanBaseResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        inner.onCheckOpenedFaild(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    public interface Inter_checkCardOpened {
        void onCheckOpennedSucces(BaseResult<Boolean> booleanBaseResult);

        void onCheckOpenedFaild(String msg);
    }
}
