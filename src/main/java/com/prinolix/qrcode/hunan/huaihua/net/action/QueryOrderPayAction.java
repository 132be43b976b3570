/*
 * Queries the consumption record for one sales order of a user and hands the result to a listener.
 * sendAction builds a QueryConsumePostBody from the user id, the order number and the fixed app
 * id. It signs the body with NetWorkUtils.getSignAndBod and sends the String and RequestBody pair
 * through queryComsumeRecord. The Observer forwards onNext results and onError messages to
 * Inter_Queryorderpayinfo, and the constructor fills loadQrcodeParamBean from the activity's
 * stored parameters.
 */
package com.prinolix.qrcode.hunan.huaihua.net.action;

import android.app.Activity;
import android.util.Pair;

import com.prinolix.qrcode.hunan.huaihua.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.ConsumeQueryDataInfo;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.huaihua.net.postbean.QueryConsumePostBody;
import com.prinolix.qrcode.hunan.huaihua.parent.ParentActivity;
import com.prinolix.qrcode.hunan.huaihua.toolbean.BaseResult;
import com.prinolix.qrcode.hunan.huaihua.utils.IOTransformer;
import com.prinolix.qrcode.hunan.huaihua.utils.NetWorkUtils;
import com.prinolix.qrcode.hunan.huaihua.utils.RetrofitHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

public class QueryOrderPayAction {
    public QueryOrderPayAction.Inter_Queryorderpayinfo inter;
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();
    public Activity activity;

    public QueryOrderPayAction(Activity activity, QueryOrderPayAction.Inter_Queryorderpayinfo inter) {
        this.inter = inter;
        this.activity = activity;
        // Requires a ParentActivity; the cast throws ClassCastException for any other Activity.
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils
                .parseAllInfo(
                        ((ParentActivity) activity).sharePreferenceParam.getParamInfos(),
                        loadQrcodeParamBean);
    }

    public void sendAction(String userid, String salesOrderNo) {

        // The constructor order is user id, order number, then app id, so swapping the two caller
        // strings would query the wrong record.
        QueryConsumePostBody body = new QueryConsumePostBody(userid, salesOrderNo, "YOUR_APP_ID");
        Pair<String, RequestBody> pair = NetWorkUtils.getSignAndBod(body);
        RetrofitHolder.getInstance().getAppInterface().queryComsumeRecord(pair.first, pair.second)
                .compose(new IOTransformer<BaseResult<ConsumeQueryDataInfo>>())
                .subscribe(new Observer<BaseResult<ConsumeQueryDataInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult<ConsumeQueryDataInfo> s) {
                        // The result is forwarded whole, so the listener decides whether the order
                        // was found or paid.
                        inter.onQueryorderpaySucces(s);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing failures arrive here as a message string, which may
                        // be null.
                        inter.onQueryorderpayFaild(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface Inter_Queryorderpayinfo {
        void onQueryorderpaySucces(BaseResult<ConsumeQueryDataInfo> mDisplayInfo);

        void onQueryorderpayFaild(String message);
    }
}
