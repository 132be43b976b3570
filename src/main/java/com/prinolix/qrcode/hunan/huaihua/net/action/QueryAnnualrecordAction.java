/*
 * Fetches the annual record for the current user. sendAction builds a QueryAnnualRecordBody from
 * the app id and the uid saved in the activity's sharePreferenceLogin, then signs it with
 * getSignAndBod. It calls queryAnnualRecord and reports the GetAnuualRecordBean result or an error
 * message to Inter_QueryAnnualrecord. The activity must be a ParentActivity, since both the
 * constructor and sendAction cast it.
 */
package com.prinolix.qrcode.hunan.huaihua.net.action;

import android.app.Activity;
import android.util.Pair;

import com.prinolix.qrcode.hunan.huaihua.data.SharePreferenceLogin;
import com.prinolix.qrcode.hunan.huaihua.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.GetAnuualRecordBean;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.huaihua.net.postbean.QueryAnnualRecordBody;
import com.prinolix.qrcode.hunan.huaihua.parent.ParentActivity;
import com.prinolix.qrcode.hunan.huaihua.toolbean.BaseResult;
import com.prinolix.qrcode.hunan.huaihua.utils.IOTransformer;
import com.prinolix.qrcode.hunan.huaihua.utils.NetWorkUtils;
import com.prinolix.qrcode.hunan.huaihua.utils.RetrofitHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

public class QueryAnnualrecordAction{
    public Inter_QueryAnnualrecord inter;
    public Activity activity;

    public QueryAnnualrecordAction(Activity mactivity, Inter_QueryAnnualrecord inter){
        this.inter = inter;
        this.activity = mactivity;
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(((ParentActivity) activity).sharePreferenceParam.getParamInfos(),loadQrcodeParamBean);

    }
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();
    public interface Inter_QueryAnnualrecord{
        void onQueryAnnualrecordSucces(BaseResult<GetAnuualRecordBean> response);
        void onQueryAnnualrecordFaild(String errorMsg);
    }

    public void sendAction(){
        // The uid is read on each call, so a change in the stored login between calls changes
        // which user is queried.
        SharePreferenceLogin uu = ((ParentActivity) activity).sharePreferenceLogin;
        QueryAnnualRecordBody queryAnnualRecordBody = new QueryAnnualRecordBody("YOUR_APP_ID",uu.getUid());
        // The same signing variant as the nearby station query; its pair feeds queryAnnualRecord
        // as sign, then body.
        Pair<String, RequestBody> sign = NetWorkUtils.getSignAndBod(queryAnnualRecordBody);
        RetrofitHolder.getInstance().getAppInterface().queryAnnualRecord(sign.first,sign.second)
                .compose(new IOTransformer<>()).subscribe(new Observer<BaseResult<GetAnuualRecordBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResult<GetAnuualRecordBean> response) {
                // Any delivered response goes to the success callback whatever its status, so the
                // callback must check it.
                inter.onQueryAnnualrecordSucces(response);
            }

            @Override
            public void onError(Throwable e) {
                // e.getMessage can be null, and it is passed on unchanged.
                inter.onQueryAnnualrecordFaild(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }
}
