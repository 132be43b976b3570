/*
 * Asks for stations near a position. sendAction fills a NearbyStationReqBody with a fixed city id,
 * a coordinate type, the latitude and longitude as strings and a maximum distance, then logs it.
 * It signs the body with getSignAndBod, calls getNearbyStation and reports the result or an error
 * message to Inter_NearbyStatInfo. The constructor reads stored parameters through ParentActivity,
 * so the activity must be one.
 */
package com.prinolix.qrcode.hunan.huaihua.net.action;

import android.app.Activity;
import android.util.Pair;

import com.valteren.whpe.qrcode.bean.request.Head;
import com.prinolix.qrcode.hunan.huaihua.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LiveNearbyStationInfo;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.huaihua.net.postbean.NearbyStationReqBody;
import com.prinolix.qrcode.hunan.huaihua.parent.ParentActivity;
import com.prinolix.qrcode.hunan.huaihua.toolbean.BaseResult;
import com.prinolix.qrcode.hunan.huaihua.utils.IOTransformer;
import com.prinolix.qrcode.hunan.huaihua.utils.LogUtils;
import com.prinolix.qrcode.hunan.huaihua.utils.NetWorkUtils;
import com.prinolix.qrcode.hunan.huaihua.utils.RetrofitHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

public class NearbyStatInfoAction {
    public Inter_NearbyStatInfo inter;
    public Activity activity;
    public NearbyStatInfoAction(Activity mactivity, Inter_NearbyStatInfo inter){
        this.inter = inter;
        this.activity = mactivity;
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(((ParentActivity) activity).sharePreferenceParam.getParamInfos(),loadQrcodeParamBean);

    }
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();
    public interface Inter_NearbyStatInfo{
        void onQuerySuccess(BaseResult<LiveNearbyStationInfo> response);
        void onQueryFaild(String errorMsg);
    }

    /**
     * Longitude comes first in the parameter list but latitude is set first in the body, so
     * callers must pass the values in this order.
     */
    public void sendAction(double mlongitude, double mlatitude){
        NearbyStationReqBody body = new NearbyStationReqBody();
        body.setCityId("314");
        body.setGpstype("bd");
        // Concatenation uses Java's double text, so 28.57 becomes "28.57". Very small values use
        // exponent form, such as "1.0E-4".
        body.setLat(""+mlatitude);
        body.setLng(""+mlongitude);
        body.setMaxDistance(1000);
        LogUtils.e(body.toString());

        // Uses getSignAndBod rather than the getSignAndFormBod used by the SMS and login actions.
        // The sign goes to getNearbyStation as its first argument and the body as its second.
        Pair<String, RequestBody> signAndFormBod = NetWorkUtils.getSignAndBod(body);
        RetrofitHolder.getInstance().getAppInterface().getNearbyStation(signAndFormBod.first, signAndFormBod.second)
                .compose(new IOTransformer<>()).subscribe(new Observer<BaseResult<LiveNearbyStationInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResult<LiveNearbyStationInfo> response) {
                // Responses reach the success callback without a status check.
                inter.onQuerySuccess(response);
            }

            @Override
            public void onError(Throwable e) {
                // The failure callback may receive null when the throwable has no message.
                inter.onQueryFaild(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

        new Head();
    }
}
