/*
 * Runs one splash ad from a single source. handle() builds a YeahkaSplash view on the UI thread,
 * adds it to the host layout's content frame and registers this adapter as its listener; the view
 * then reports back through the IYeahkaAdListener callbacks. Receive, show and click events go to
 * the base adapter's pushOnResp, pushOnShow and pushOnclick. Present, click, tick, dismiss and
 * no-ad events go to the developer's IYKSplashAdListener, which is fetched lazily from the
 * layout's config manager. The callbacks share the splash view, the countdown length and the
 * cached listener, and clean() stops and detaches the view.
 */
package com.seldeno.sdk.ads.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.seldeno.sdk.ads.view.YeahkaSplash;
import com.seldeno.sdk.core.YeahakAdAdapter;
import com.seldeno.sdk.core.ads.splash.IYKSplashAdListener;
import com.seldeno.sdk.core.ads.splash.YeahkaSplashView;
import com.seldeno.sdk.core.constants.YKAdMessage;
import com.seldeno.sdk.core.managers.YeahkaChannelRegistryManager;
import com.seldeno.sdk.core.model.YeahkaAdSourceData;
import com.seldeno.sdk.core.pi.IYKSplashManager;
import com.seldeno.sdk.core.pi.IYeahkaAdListener;
import com.seldeno.sdk.core.yklogic.SplashManager;
import com.seldeno.sdk.core.ykutil.YeahkaLogUtil;
import com.seldeno.sdk.core.ykview.CountDownProgressView;
import com.seldeno.sdk.core.ykview.YKAdsLayout;

import java.util.Hashtable;

public class YKSplashAdapter extends YeahakAdAdapter<YeahkaSplashView> implements IYeahkaAdListener {

	/**
	 * Prefix for each log line in this class and for the timeout message built in timeOut().
	 */
	private static final String TAG                = "聚量开屏广告：";
	/**
	 * Countdown length in milliseconds, 5000 unless handle() reads the config's loading-screen
	 * time. onTick divides by it to get percent progress, so it has to stay positive.
	 */
	private              long   countDownTime      = 5 * 1000;
	/**
	 * Set by onPause; once set, onResume treats returning to the screen as leaving the splash and
	 * dismisses it.
	 */
	private              boolean canJump = false;

	/**
	 * Created inside the UI-thread runnable in handle(), so it stays null until that runs and is
	 * null again after clean().
	 */
	private              YeahkaSplash      splash = null;

	public YKSplashAdapter() {

	}

	/**
	 * Stops the countdown, clears the view's listener, removes the view from whatever ViewGroup
	 * holds it and drops the reference. When splash is already null, only the base cleanup runs,
	 * so repeated calls are harmless.
	 */
	public void clean() {
		super.clean();
		if (splash != null) {
			splash.stopCountDown();
			splash.setAggAdListener(null);
			if (splash.getParent() instanceof ViewGroup) {
				((ViewGroup) splash.getParent()).removeView(splash);
			}
			splash = null;
		}
	}

	@Override
	public int networkType() {
		return 163;
	}

	@Override
	public void initAdapter(final YeahkaSplashView adsLayout, YeahkaAdSourceData ykContextData) {

	}


	/**
	 * 开始加载广告
	 */
	@Override
	public void handle() {
		super.handle();
		YeahkaLogUtil.d(TAG + "开始加载");

		// If the layout or its activity is no longer available, nothing is built and no callback
		// follows.
		final YeahkaSplashView adsLayout = adsLayoutReference.get();
		if (adsLayout == null) return;
		final Activity activity = adsLayout.activityReference.get();
		if (activity == null) return;
		if (adsLayout.adsConfigManager != null) {
			// The cast assumes the config manager is a SplashManager; without a manager the 5000
			// ms default stays.
			countDownTime = ((SplashManager) adsLayout.adsConfigManager).yeahkaAdVersion.getLoadingScreenTime();
		}
		final YeahkaSplashView finalAdsLayout = adsLayout;
		// The view must be built and attached on the UI thread, which is why the splash null
		// checks in the callbacks matter until this runs.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				// The view gets the ration's width and height as floats under the keys width and
				// height.
				Hashtable<String, Float> AdSizeParams = new Hashtable<>();
				AdSizeParams.put("width", Float.valueOf(ration.getWidth()));
				AdSizeParams.put("height", Float.valueOf(ration.getHeight()));

				splash = new YeahkaSplash(activity, ration.appKey, ration.adid, AdSizeParams);
				splash.setRefreshTime(countDownTime);
				finalAdsLayout.flContent.addView(splash);
				splash.setAggAdListener(YKSplashAdapter.this);
			}
		});
	}

	/**
	 * 请求广告
	 * @param adsConfigManager
	 */
	@Override
	public void load(YeahkaChannelRegistryManager adsConfigManager) {
		// Any exception from the base load is logged and swallowed, so callers never see a failure
		// from this method.
		try {
			super.load(adsConfigManager);
		}catch (Exception e){
			YeahkaLogUtil.e(TAG + "load failed e = "+e.toString());
		}

	}

	/*-----------------------------------IYeahkaAdListener----------------------------------*/

	@Override
	public void onADDismissed() {
		// Also reached from the skip button and from onResume. It stops the countdown first and
		// tells the developer only if a listener is already cached, because it does not call
		// checkSplashAdListener.
		if (splash != null) splash.stopCountDown();

		if (splashAdListener != null) {
			splashAdListener.onADDismissed();
		}
	}

	@Override
	public void onADReceive() {
		YeahkaLogUtil.d(TAG + "onADReceive");
		// Both the adapter's stopAdCountdown and the layout's countdown are stopped before the
		// response is reported through pushOnResp.
		stopAdCountdown();

		YeahkaSplashView adsLayout = adsLayoutReference.get();
		if (adsLayout == null) return;

		adsLayout.stopCountDown();
		super.pushOnResp(adsLayout, ration);
	}

	@Override
	public void onPause() {
		super.onPause();
		canJump = true;
	}

	@Override
	public void onResume() {
		super.onResume();
		// After any pause, resuming dismisses the splash through onADDismissed.
		if (this.canJump) {
			onADDismissed();
		}
	}

	/**
	 * Developer listener, filled by checkSplashAdListener on the first lookup that returns
	 * non-null.
	 */
	private IYKSplashAdListener splashAdListener = null;

	/**
	 * Returns true when a listener is cached or can be fetched now. A null fetch leaves the field
	 * null, so the next call tries again. The cast assumes the manager implements
	 * IYKSplashManager.
	 */
	private boolean checkSplashAdListener(YKAdsLayout layout) {
		if (splashAdListener == null) {
			splashAdListener =
					((IYKSplashManager) layout.adsConfigManager).getSplashAdListener();
			return splashAdListener != null;
		}
		return true;
	}

	@Override
	public void onNoAD(final YKAdMessage message) {
		// A null message is only skipped in the log; it is still handed on to the developer
		// unchanged.
		if (message != null) {
			YeahkaLogUtil.e(TAG + "onNoAD  code:  " + message.getCode() + "\tmsg : " + message.getMsg());
		}

		final YeahkaSplashView adsLayout = adsLayoutReference.get();
		if (adsLayout == null) return;

		if (checkSplashAdListener(adsLayout)) {
			// With no further source left, the failure goes to the developer. Otherwise
			// rotateDelay(0) moves on to the next source with zero delay, and the developer hears
			// nothing.
			if (!hasNext()) {
				adsLayout.post(new Runnable() {
					@Override
					public void run() {
						splashAdListener.onNoAD(message);
					}
				});//有可能在子线程调用，需要切换线程
			} else {
				adsLayout.rotateDelay(0);
			}
		}
	}


	@Override
	public void onADPresent() {
		YeahkaLogUtil.d(TAG + "onADPresent");
		final YeahkaSplashView adsLayout = adsLayoutReference.get();
		if (adsLayout == null) return;


		// The show is reported before the skip view is revealed and wired, so tapping skip closes
		// the splash through the same onADDismissed path.
		super.pushOnShow(adsLayout, ration);
	

		if (adsLayout.skipView != null) {
			adsLayout.skipView.setVisibility(View.VISIBLE);

			adsLayout.skipView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onADDismissed();
				}
			});
		}

		//设置跳转按钮返回样式

		if (adsLayout.adsConfigManager != null) {
			adsLayout.handleButton(((SplashManager) adsLayout.adsConfigManager).yeahkaAdVersion);
		}

		//抛给开发者监听
		if (checkSplashAdListener(adsLayout)) {
			splashAdListener.onADPresent();
		}
	}

	@Override
	public void onADClicked() {
		YeahkaLogUtil.d(TAG + "onADClicked");

		final YeahkaSplashView adsLayout = adsLayoutReference.get();
		if (adsLayout == null) return;

		//抛给开发者监听
		if (checkSplashAdListener(adsLayout)) {
			// The developer is notified before the click is pushed to the base adapter.
			splashAdListener.onADClicked();
		}

		super.pushOnclick(adsLayout, ration);
	}


	/**
	 * 广告关闭的回调
	 */
	@Override
	public void onADClose() {
		YeahkaLogUtil.d(TAG + "onADClose");
		final YeahkaSplashView adsLayout = adsLayoutReference.get();
		if (adsLayout == null) return;

		//抛给开发者监听
		if (checkSplashAdListener(adsLayout)) {
			// A close from the view reaches the developer as onADDismissed, posted to the layout's
			// thread; unlike onADDismissed in this class, it does not stop the countdown.
			adsLayout.post(new Runnable() {
				@Override
				public void run() {
					splashAdListener.onADDismissed();
				}
			});
		}
	}

	/**
	 * 倒计时更新的回调
	 */
	@Override
	public void onTick(long millisUntilFinished) {
		YeahkaLogUtil.d(TAG + "onTick : " + millisUntilFinished);
		// Negative remaining time is clamped to 0, so neither the progress bar nor the developer
		// sees a value below zero.
		if (millisUntilFinished < 0) {
			millisUntilFinished = 0;
		}

		final YeahkaSplashView adsLayout = adsLayoutReference.get();
		if (adsLayout == null) return;

		// The progress bar updates only when the splash exists and the skip view is a
		// CountDownProgressView.
		if (splash != null && adsLayout.skipViewIsCountDownProgressView()) {
			CountDownProgressView pvProgressBar = (CountDownProgressView) adsLayout.skipView;
			// Remaining share in percent, multiplied before dividing in long arithmetic: with
			// countDownTime 5000 and 1250 ms left, 100*1250/5000 gives 25, where dividing first
			// would give 0.
			int progress = (int)(100*millisUntilFinished/countDownTime);
			pvProgressBar.updateProgress(progress);
		}
		// Uses the cached listener directly, so ticks that arrive before any successful lookup are
		// not forwarded.
		if (splashAdListener != null) {
			splashAdListener.onADTick(millisUntilFinished);
		}
	}

	@Override
	public void onADLeftApplication() {
		YeahkaLogUtil.d(TAG + "onADLeftApplication");
	}

	@Override
	public void timeOut() {
		// A timeout is turned into a no-ad result with code -1, so it takes the same
		// next-source-or-report path as onNoAD.
		final YKAdMessage message = new YKAdMessage(-1, TAG + "请求超时");
		onNoAD(message);
	}
}
