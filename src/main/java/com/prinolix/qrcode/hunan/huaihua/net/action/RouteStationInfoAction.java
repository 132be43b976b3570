/*
 * Requests real-time bus detail for a line and direction near a coordinate, in two methods that
 * differ only in which listener method gets the result. Both build the same TimeBusReqBody from
 * the fixed city id, the gps type "bd", the given direction, line id and coordinates, the user's
 * phone and uid, and a target order that defaults to "0". The body is signed with getSignAndBod
 * and sent to getTimeBusDetail. Success goes to onQuerySuccess or onQueryReversedOrderSuccess, but
 * failures of both go to the shared onQueryFaild, so the listener cannot tell which request
 * failed.
 */
package com.prinolix.qrcode.hunan.huaihua.net.action;

import android.app.Activity;
import android.util.Pair;

import com.prinolix.qrcode.hunan.huaihua.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.TimeBusLineDetailInfo;
import com.prinolix.qrcode.hunan.huaihua.net.postbean.TimeBusReqBody;
import com.prinolix.qrcode.hunan.huaihua.parent.ParentActivity;
import com.prinolix.qrcode.hunan.huaihua.toolbean.BaseResult;
import com.prinolix.qrcode.hunan.huaihua.utils.IOTransformer;
import com.prinolix.qrcode.hunan.huaihua.utils.LogUtils;
import com.prinolix.qrcode.hunan.huaihua.utils.NetWorkUtils;
import com.prinolix.qrcode.hunan.huaihua.utils.RetrofitHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

/**
 * 查询线路实时公交详情
 *
 */

public class RouteStationInfoAction {
    public Inter_RouteStationInfo inter;
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();
    public Activity activity;

    public RouteStationInfoAction(Activity activity, Inter_RouteStationInfo inter) {
        this.inter = inter;
        this.activity = activity;
        // The casts here and in both send methods require a ParentActivity.
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils
                .parseAllInfo(
                        ((ParentActivity) activity).sharePreferenceParam.getParamInfos(),
                        loadQrcodeParamBean);

    }

    /**
     * lng and lat stay strings and pass through unparsed, so no range or format check happens on
     * this side.
     */
    public void sendAction(String direction, String lineId, String lng, String lat, String targetOrder) {

        TimeBusReqBody body = new TimeBusReqBody();
        body.setCityId("314");
        body.setDirection(direction);
        // The gps type is always the literal "bd", whatever system the caller's coordinates are
        // in.
        body.setGpstype("bd");
        body.setLat(lat);
        body.setLineId(lineId);
        body.setLng(lng);
        // When logged out, the literal strings "phone" and "userId" are sent, so the fields are
        // set on every path.
        if (((ParentActivity)activity).sharePreferenceLogin.getLoginStatus()){
            body.setPhone(((ParentActivity)activity).sharePreferenceLogin.getLoginPhone());
            body.setUserId(((ParentActivity)activity).sharePreferenceLogin.getUid());
        }else{
            body.setPhone("phone");
            body.setUserId("userId");
        }
        // Null and empty both become "0"; for example "" sends "0" while "5" is sent unchanged.
        body.setTargetOrder(targetOrder == null || targetOrder.isEmpty() ? "0" : targetOrder);
        // The body is logged at error level before signing.
        LogUtils.e(body.toString());
        Pair<String, RequestBody> pair = NetWorkUtils.getSignAndBod(body);
        RetrofitHolder.getInstance().getAppInterface().getTimeBusDetail(pair.first, pair.second)
                .compose(new IOTransformer<BaseResult<TimeBusLineDetailInfo>>())
                .subscribe(new Observer<BaseResult<TimeBusLineDetailInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult<TimeBusLineDetailInfo> s) {
                        // The BaseResult is forwarded unchecked, so the listener must read its
                        // status.
                        inter.onQuerySuccess(s);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure message may be null; this callback is shared with the
                        // reversed query.
                        inter.onQueryFaild(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /** 查询线路反向 */
    public void sendActionForReversedOrder(String direction, String lineId, String lng, String lat, String targetOrder) {

        // The body is built exactly as in sendAction; the reversal comes only from the direction
        // the caller passes and from the callback chosen below, with nothing altered here.
        TimeBusReqBody body = new TimeBusReqBody();
        body.setCityId("314");
        body.setDirection(direction);
        body.setGpstype("bd");
        body.setLat(lat);
        body.setLineId(lineId);
        body.setLng(lng);
        if (((ParentActivity)activity).sharePreferenceLogin.getLoginStatus()){
            body.setPhone(((ParentActivity)activity).sharePreferenceLogin.getLoginPhone());
            body.setUserId(((ParentActivity)activity).sharePreferenceLogin.getUid());
        }else{
            body.setPhone("phone");
            body.setUserId("userId");
        }
        // Same defaulting as sendAction: a null or empty target order is sent as "0".
        body.setTargetOrder(targetOrder == null || targetOrder.isEmpty() ? "0" : targetOrder);
        LogUtils.e(body.toString());
        Pair<String, RequestBody> pair = NetWorkUtils.getSignAndBod(body);
        RetrofitHolder.getInstance().getAppInterface().getTimeBusDetail(pair.first, pair.second)
                .compose(new IOTransformer<BaseResult<TimeBusLineDetailInfo>>())
                .subscribe(new Observer<BaseResult<TimeBusLineDetailInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult<TimeBusLineDetailInfo> s) {
                        // This callback is the only difference from sendAction, so the listener
                        // can tell the reversed result apart.
                        inter.onQueryReversedOrderSuccess(s);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures land in the same onQueryFaild as sendAction's, so the listener
                        // cannot tell the two requests apart on error.
                        inter.onQueryFaild(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * On success the listener receives each request's result through its own method; errors from
     * either request share onQueryFaild.
     */
    public interface Inter_RouteStationInfo {
        void onQuerySuccess(BaseResult<TimeBusLineDetailInfo> ticketOnlineInfo);

        void onQueryReversedOrderSuccess(BaseResult<TimeBusLineDetailInfo> ticketOnlineInfo);

        void onQueryFaild(String massage);
    }
}
