/*
 * Fetches the QR-code ride records of a user and passes them to a listener. sendAction places the
 * user id and the fixed app id in a RideRecordPosyBody, signs it with getSignAndFormBod and calls
 * getRideRecord. onNext forwards the whole BaseResult, while onError forwards only the message.
 * The constructor parses the activity's stored parameters into loadQrcodeParamBean, which requires
 * a ParentActivity.
 */
package com.prinolix.qrcode.hunan.huaihua.net.action;

import android.app.Activity;
import android.util.Pair;

import com.prinolix.qrcode.hunan.huaihua.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.TakeBusRecordDataInfo;
import com.prinolix.qrcode.hunan.huaihua.net.postbean.RideRecordPosyBody;
import com.prinolix.qrcode.hunan.huaihua.parent.ParentActivity;
import com.prinolix.qrcode.hunan.huaihua.toolbean.BaseResult;
import com.prinolix.qrcode.hunan.huaihua.utils.IOTransformer;
import com.prinolix.qrcode.hunan.huaihua.utils.NetWorkUtils;
import com.prinolix.qrcode.hunan.huaihua.utils.RetrofitHolder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

/** 
 * 付款码乘车记录
 * 
 */

public class QueryQrcodeConsumeAction {
	public Inter_QrcodeConsumeinfo inter;
	private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();
	public Activity activity;

	public QueryQrcodeConsumeAction(Activity activity,Inter_QrcodeConsumeinfo inter) {
		this.inter=inter;
		this.activity=activity;
		loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils
				.parseAllInfo(
						((ParentActivity) activity).sharePreferenceParam.getParamInfos(),
						loadQrcodeParamBean);
	}

	/**
	 * 只用到 userid，其余参数未使用
	 */
	public void sendAction(String userid, String begin_date, String end_date, String salestype) {
			// The body takes the user id first and the app id second; the request carries no date
			// range or sales type filter.
			RideRecordPosyBody body = new RideRecordPosyBody(userid, "YOUR_APP_ID");
			Pair<String, RequestBody> pair = NetWorkUtils.getSignAndFormBod(body);
			RetrofitHolder.getInstance().getAppInterface().getRideRecord(pair.first, pair.second)
					.compose(new IOTransformer<BaseResult<TakeBusRecordDataInfo>>())
					.subscribe(new Observer<BaseResult<TakeBusRecordDataInfo>>() {
						@Override
						public void onSubscribe(Disposable d) {

						}

						@Override
						public void onNext(BaseResult<TakeBusRecordDataInfo> s) {
							// The result goes to the listener as received, with no status check
							// here.
							inter.onQueryQrcodeConsumeSucces(s);

						}

						@Override
						public void onError(Throwable e) {
							// The listener receives only the message text, possibly null.
							inter.onQueryQrcodeConsumeFaild(e.getMessage());
						}

						@Override
						public void onComplete() {

						}
					});
		}

	/**
	 * 付款码消费记录
	 */
	public interface Inter_QrcodeConsumeinfo {
		void onQueryQrcodeConsumeSucces(BaseResult<TakeBusRecordDataInfo> qrcodeOrderConsumeInfo);

		void onQueryQrcodeConsumeFaild(String massage);
    }
}
