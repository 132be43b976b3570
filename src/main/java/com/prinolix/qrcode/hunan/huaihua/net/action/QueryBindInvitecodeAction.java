/*
 * Sends a binding-code query for a phone number and action type to the QR code server and reports
 * the outcome to a listener on the UI thread. The constructor parses the activity's stored
 * parameter info into loadQrcodeParamBean, and sendAction later reads the QR parameter version
 * from it for the request head. The request is subscribed on a new thread. Both the parsed result
 * list and the error message are posted back with runOnUiThread before the listener sees them.
 */
package com.prinolix.qrcode.hunan.huaihua.net.action;

import android.app.Activity;

import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.QueryBindingCodeRequestBody;
import com.prinolix.qrcode.hunan.huaihua.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.huaihua.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.huaihua.parent.ParentActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class QueryBindInvitecodeAction {
	public Inter_QueryBindInvitevode inter;
	private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();
	public Activity activity;

	public QueryBindInvitecodeAction(Activity activity,Inter_QueryBindInvitevode inter) {
		this.inter=inter;
		this.activity=activity;
		// The cast requires a ParentActivity; any other Activity throws ClassCastException here,
		// at construction.
		loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils
				.parseAllInfo(
						((ParentActivity) activity).sharePreferenceParam.getParamInfos(),
						loadQrcodeParamBean);
	}

	public void sendAction(String phoneNum, String actType) {
		final Head head=new Head();

		head.setAppId("YOUR_APP_ID");
		head.setAppVersion(((ParentActivity)(activity)).getLocalVersionName());
		head.setCityCode("314");
		head.setUid(((ParentActivity) activity).sharePreferenceLogin.getUid());
		head.setToken(((ParentActivity) activity).sharePreferenceLogin.getToken());
		// Uses the version parsed in the constructor, so the head carries the stored parameters'
		// version as it was at construction, not at this call.
		head.setCityQrParamVersion(loadQrcodeParamBean.getCityQrParamConfig().getParamVersion());

		final QueryBindingCodeRequestBody queryBindingCodeRequestBody=new QueryBindingCodeRequestBody();

		queryBindingCodeRequestBody.setPhoneNum(phoneNum);
		queryBindingCodeRequestBody.setActType(actType);

		// The server call and its subscription run on this new thread, so the caller returns at
		// once and every callback below starts off the calling thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				QrcodeRequest.Companion.getInstance("https://qrcode-server.example/AppServer/").queryBindingCode(head, queryBindingCodeRequestBody).subscribe(new Observer<String>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(final String getinfo) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// The raw response string is parsed into a string list here, on
								// the UI thread, before the listener gets it.
								ArrayList<String> list = JsonComomUtils.parseJson(getinfo);
								inter.onQueryBindInvitevodeSucces(list);
							}
						});

					}



					@Override
					public void onError(final Throwable e) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Only the message is forwarded, and it can be null for exceptions
								// created without one.
								inter.onQueryBindInvitevodeFaild(e.getMessage());
							}
						});

					}

					@Override
					public void onComplete() {


					}
				});
			}
		}).start();
	}


	public interface Inter_QueryBindInvitevode {
		void onQueryBindInvitevodeSucces(ArrayList<String> arrayList);

		void onQueryBindInvitevodeFaild(String message);
	}
}
