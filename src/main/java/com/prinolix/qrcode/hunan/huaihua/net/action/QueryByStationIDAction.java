/*
 * Looks up the lines serving a given station id and hands the server's result to a listener.
 * sendAction fills a StationLineSearchReqBody with the fixed city id, the caller's identity and
 * the station id. NetWorkUtils.getSignAndBod then turns the body into a String and RequestBody
 * pair, and the two halves go to getStationLines. The call is composed with IOTransformer, and the
 * Observer forwards onNext results and onError messages straight to Inter_QueryByStationID. The
 * constructor parses the activity's saved parameters into loadQrcodeParamBean, and its casts
 * require a ParentActivity.
 */
package com.prinolix.qrcode.hunan.huaihua.net.action;

import android.app.Activity;
import android.util.Pair;

import com.prinolix.qrcode.hunan.huaihua.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LiveStationLineEnty;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.huaihua.net.postbean.StationLineSearchReqBody;
import com.prinolix.qrcode.hunan.huaihua.parent.ParentActivity;
import com.prinolix.qrcode.hunan.huaihua.toolbean.BaseResult;
import com.prinolix.qrcode.hunan.huaihua.utils.IOTransformer;
import com.prinolix.qrcode.hunan.huaihua.utils.LogUtils;
import com.prinolix.qrcode.hunan.huaihua.utils.NetWorkUtils;
import com.prinolix.qrcode.hunan.huaihua.utils.RetrofitHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

public class QueryByStationIDAction {

    public QueryByStationIDAction.Inter_QueryByStationID inter;
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();
    public Activity activity;

    public QueryByStationIDAction(Activity activity, QueryByStationIDAction.Inter_QueryByStationID inter) {
        this.inter = inter;
        this.activity = activity;
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils
                .parseAllInfo(
                        ((ParentActivity) activity).sharePreferenceParam.getParamInfos(),
                        loadQrcodeParamBean);
    }

    public void sendAction(String sid) {

        StationLineSearchReqBody body = new StationLineSearchReqBody();
        body.setCityId("314");
        // Logged-in users send their stored phone and uid; otherwise the literal strings "phone"
        // and "userId" are sent, so both fields are set on every path.
        if (((ParentActivity)activity).sharePreferenceLogin.getLoginStatus()){
            body.setPhone(((ParentActivity)activity).sharePreferenceLogin.getLoginPhone());
            body.setUserId(((ParentActivity)activity).sharePreferenceLogin.getUid());
        }else{
            body.setPhone("phone");
            body.setUserId("userId");
        }
        body.setSid(sid);
        // The full body is logged at error level before it is signed.
        LogUtils.e(body.toString());
        // The String and RequestBody halves of the pair are passed to getStationLines in that
        // order.
        Pair<String, RequestBody> pair = NetWorkUtils.getSignAndBod(body);
        RetrofitHolder.getInstance().getAppInterface().getStationLines(pair.first, pair.second)
                .compose(new IOTransformer<BaseResult<LiveStationLineEnty>>())
                .subscribe(new Observer<BaseResult<LiveStationLineEnty>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult<LiveStationLineEnty> s) {
                        // The whole BaseResult is forwarded without looking at its contents, so
                        // any status check falls to the listener.
                        inter.onQueryByStationIDSuccess(s);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the exception's message reaches the listener, and it may be null.
                        inter.onQueryByStationIDFaild(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface Inter_QueryByStationID {
        void onQueryByStationIDSuccess(BaseResult<LiveStationLineEnty> s);

        void onQueryByStationIDFaild(String faild);
    }
}
