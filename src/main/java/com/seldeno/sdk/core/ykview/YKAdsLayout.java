/*
 * Abstract RelativeLayout base for an ad slot that works through the ad sources its config manager
 * supplies until one can be shown. rotateAd asks the manager for the next source, and handleAd
 * checks screen lock, network and a per-day impression cap kept in shared preferences before
 * asking YeahakAdAdapter to build an adapter. An unsupported or capped source moves on to the next
 * one, and running out ends in noAd. A main-thread Handler drives an optional timeout that reports
 * through noAd, while config reloads and delayed retries run on YeahkaThreadExecutor; subclasses
 * supply getType, which picks the listener noAd notifies.
 */
package com.seldeno.sdk.core.ykview;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.seldeno.sdk.core.YeahakAdAdapter;
import com.seldeno.sdk.core.constants.YKAdMessage;
import com.seldeno.sdk.core.managers.YKAdsConfigManager;
import com.seldeno.sdk.core.model.YeahkaAdSourceData;
import com.seldeno.sdk.core.net.YeahkaThreadExecutor;
import com.seldeno.sdk.core.pi.IYKSplashManager;
import com.seldeno.sdk.core.pi.IYeahkaAdListenerManager;
import com.seldeno.sdk.core.ykthread.ReloadConfigTask;
import com.seldeno.sdk.core.ykutil.YKAggUtil;
import com.seldeno.sdk.core.ykutil.YKSharedPreferencesUtils;
import com.seldeno.sdk.core.ykutil.YeahkaLogUtil;
import com.seldeno.sdk.core.ykview.wrapper.IYKAdsLayout;

import java.lang.ref.SoftReference;
import java.util.concurrent.TimeUnit;

public abstract class YKAdsLayout<T extends YKAdsConfigManager> extends RelativeLayout implements IYKAdsLayout<T> {

    /**
     * Volatile because handleAd may assign it on the executor thread while onPause, onResume,
     * getView and window visibility read it on the UI thread.
     */
    private volatile YeahakAdAdapter adAdapter;

    public T adsConfigManager;
    private boolean isClosed = false;

    /**
     * Once closedAd sets this, rotateAd and handleAd return early, so no further source is loaded.
     */
    public boolean isTerminated;

    /**
     * activeRation is the source whose view was added last; nextRation is the one most recently
     * taken from the manager.
     */
    public YeahkaAdSourceData activeRation;
    public YeahkaAdSourceData nextRation;

    private boolean isStopped = false;

    /**
     * Timeout in milliseconds, so 10000 means 10 seconds until setCountDownTimer changes it.
     */
    private long countDownTimer = 10000;

    /**
     * One day in milliseconds (24 × 60 × 60 × 1000). Once this much time has passed since a
     * source's recorded start, its stored count is cleared.
     */
    private static final long DELTA = 86400000;


    public Handler handler;

    public SoftReference<RelativeLayout> superViewReference;

    public SoftReference<Activity> activityReference;

    public String key;
    public String adid;

    public YKAdsLayout(Activity activity, String key, String adid) {
        super(activity);
        this.init(activity, key, adid);
    }


    /**
     * The first countdown uses the current timer while fetchConfig runs, then stopCountDown
     * cancels it. A new countdown starts only if the manager gives a positive time and
     * isHandleCountDown returns true, which the base class never does, so by default no timeout
     * stays pending. With a null manager, noAd is reported and rotateAd is skipped.
     */
    public void startRotateAd() {
        startCountDown();

        if (adsConfigManager != null) {

            adsConfigManager.fetchConfig();
        } else {

            noAd(getType(), new YKAdMessage(-1, "广告数据错误，请重试"));
        }
        //重置之前的倒计时

        stopCountDown();
        //取倒计时时间
        if (adsConfigManager != null && adsConfigManager.getCountDownTimer() > 0 && isHandleCountDown()) {
            setCountDownTimer(adsConfigManager.getCountDownTimer());
            startCountDown();
        }

        if (adsConfigManager != null) rotateAd();
    }

    /**
     * Subclasses override this to use the manager's countdown in startRotateAd.
     */
    public boolean isHandleCountDown() {
        return false;
    }

    private void closedAd() {

        removeAllViews();
        isTerminated = true;
    }

    private void init(final Activity activity, String key, String adid) {
        this.activityReference = new SoftReference<Activity>(activity);
        // Points at this layout itself, so both addView overrides work on this same view.
        this.superViewReference = new SoftReference<>(this);
        this.key = key;
        this.adid = adid;
        isTerminated = false;
        // Bound to the main looper, so finishAd, posted by startCountDown, runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        this.setHorizontalScrollBarEnabled(false);
        this.setVerticalScrollBarEnabled(false);
    }

    public abstract int getType();

    public void initManager(T adsConfigManager) {
        this.adsConfigManager = adsConfigManager;

        // The first load after the manager is set passes startRotation = true.
        reloadConfig(true);
    }

    public void destroy() {
    }


    public void stopCountDown() {
        clearHandler();
    }

    public void startCountDown() {


        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        // Clearing first keeps at most one timeout pending; it also drops anything else posted to
        // this handler.
        handler.removeCallbacksAndMessages(null);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                finishAd();

            }
        }, getCountDownTimer());


    }


    public void onPause() {
        if (adAdapter != null) adAdapter.onPause();
    }

    public void onResume() {


        if (adAdapter != null) adAdapter.onResume();
    }


    /**
     * A time of 0 or less moves on to the next source. When none is left, "no ad" is reported only
     * if a source was picked before, and the config is reloaded without startRotation.
     */
    public void rotateDelay(int time) {

        // Any positive time reloads the config at once; the value is not used as a delay here.
        if (time <= 0) {
            if (adsConfigManager.hasNext()) {
                rotateAd();
            } else {
                if (nextRation != null) {
                    noAdWithNoRation(getType());
                } else if (activeRation != null) {
                    noAdWithNoRation(getType());
                }
                reloadConfig(false);
            }

        } else {
            reloadConfig(false);
        }
    }


    public void noAdWithNoRation(int type) {
        noAd(type, new YKAdMessage(10000, "次数已用完"));
    }


    public void rotateAd() {

        if (isTerminated) {
            YeahkaLogUtil.e("广告已关闭 ");
            return;
        }
        // getRollover gives the next source, or null when the manager has none left.
        nextRation = adsConfigManager.getRollover();
        if (nextRation != null) {
            handleAd();
        } else {
            noAd(getType(), new YKAdMessage(10000, "没有广告"));
        }
    }

    /**
     * Synchronized because it is entered both from the caller's thread and from the executor retry
     * in handleAdWithDelay.
     */
    private synchronized void handleAd() {
        if (isStopped || isTerminated) {
            YeahkaLogUtil.d("stop required ad");
            return;
        }
        if (nextRation == null) {
            YeahkaLogUtil.d("nextRation is null!");
            reloadConfig(true);
            return;
        }

        // While the screen is locked or there is no connection, this retries every 5 seconds on
        // the executor until both clear or the layout is stopped or terminated.
        if (isScreenLocked() || !YKAggUtil.isConnectInternet(getContext())) {
            YeahkaLogUtil.d("screen is locked");

            handleAdWithDelay(5);
            return;
        }
        if (getContext() == null || nextRation == null) {
            noAd(getType(), new YKAdMessage(10000, "没有广告"));
            return;
        }

        long currentTime = System.currentTimeMillis();
        // Preference keys join source and ad type. The start suffix holds the time counting began,
        // and it defaults to now when absent.
        long startTime = (long) YKSharedPreferencesUtils.getParam(getContext(), nextRation.source + nextRation.getAdtype() + "start", currentTime);
        if (currentTime - startTime > DELTA) {
            //重置时间
            YKSharedPreferencesUtils.clearAll(getContext(), nextRation.source + nextRation.getAdtype());
        }

        // Impression count for this source and type; this method reads it but never increments it.
        int times = (int) YKSharedPreferencesUtils.getParam(getContext(), nextRation.source + nextRation.getAdtype(), 0);

        if (times == 0) {
            YKSharedPreferencesUtils.setParam(getContext(), nextRation.source + nextRation.getAdtype() + "start", currentTime);
        }


        // A daily demand of 0 means no cap. Example: with demand 3, a times of 2 loads the ad,
        // while a times of 3 skips to the next source or, if none is left, reports no ad.
        if (times < nextRation.imp_user_daily_demand || nextRation.imp_user_daily_demand == 0) {

            adAdapter = YeahakAdAdapter.handleOne(this, nextRation);

            if (adAdapter != null) {
            } else {
                YeahkaLogUtil.e("不支持的广告类型 : " + nextRation.getServerAdType());
                // The source is skipped by fetching the next one, which re-enters handleAd.
                rotateAd();
            }

        } else {

            if (!adsConfigManager.hasNext()) {

                noAd(getType(), new YKAdMessage(10000, "没有广告"));
            } else {
                rotateAd();
            }
        }

    }

    public interface ParseListener {
        void onParseSuccess();
    }


    private boolean isScreenLocked() {
        KeyguardManager mKeyguardManager = (KeyguardManager) this.getContext()
                .getSystemService(Context.KEYGUARD_SERVICE);
        boolean flag = false;
        if (mKeyguardManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                flag = mKeyguardManager.isKeyguardLocked();
            else
                flag = mKeyguardManager.inKeyguardRestrictedInputMode();
        }
        return flag;
    }

    public long getCountDownTimer() {
        return countDownTimer;
    }

    public void setCountDownTimer(long countDownTimer) {
        this.countDownTimer = countDownTimer;
    }

    /**
     * The delay is in seconds, and handleAd then runs on an executor thread rather than the UI
     * thread.
     */
    private void handleAdWithDelay(int delay) {
        YeahkaThreadExecutor.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                handleAd();
            }
        }, delay, TimeUnit.SECONDS);
    }

    public void reloadConfig(boolean startRotation) {
        YeahkaLogUtil.d("重新获取广告位配置");
        // Zero delay, so ReloadConfigTask runs as soon as the executor is free, off the calling
        // thread.
        YeahkaThreadExecutor.getInstance().schedule(new ReloadConfigTask(this, startRotation), 0, TimeUnit.SECONDS);
    }

    public void clearHandler() {
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }


    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only becoming visible is forwarded to the adapter; changes to hidden or gone are
        // ignored.
        if (visibility == View.VISIBLE) {
            onWidowVisible();
        }
    }

    private void onWidowVisible() {

        if (adAdapter != null) adAdapter.onWindowVisible();
    }


    /**
     * Clears this layout now and adds the view on a later UI pass with full width and wrap-content
     * height. The posted call lands in the two-argument addView below, which removes all views
     * again before adding. activeRation is set right away, before the view is attached.
     */
    @Override
    public void addView(final View view) {
        final RelativeLayout layout = superViewReference.get();
        if (layout == null) {
            return;
        }
        layout.removeAllViews();
        layout.post(new Runnable() {
            @Override
            public void run() {
                layout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        });
        activeRation = nextRation;
    }

    /**
     * Attaches the view on the calling thread after removing all existing children, so the slot
     * holds one view at a time.
     */
    @Override
    public void addView(View view, ViewGroup.LayoutParams layoutParams) {
        final RelativeLayout layout = superViewReference.get();
        if (layout == null) {
            return;
        }
        layout.removeAllViews();
        super.addView(view, layoutParams);
        activeRation = nextRation;

    }

    /**
     * Runs when the countdown fires and reports a timeout to the listener through noAd.
     */
    public void finishAd() {
        this.stopCountDown();
        noAd(getType(), new YKAdMessage(-1, "广告请求超时"));

    }


    /**
     * Every call clears isStopped; only closing removes the views and marks the layout terminated.
     */
    public void setClosed(boolean closed) {
        isClosed = closed;
        isStopped = false;
        if (closed) {

            closedAd();
        }
    }

    public boolean isClosed() {
        return isClosed;
    }

    @Override
    public T getManager() {
        return adsConfigManager;
    }

    public View getView() {
        if (adAdapter != null) {
            return adAdapter.getView();
        }
        return null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping the countdown on detach keeps finishAd from reporting a timeout for a layout
        // that is no longer on screen.
        this.stopCountDown();
    }

    /**
     * Type 3 goes to the splash listener, types 1, 6 and 7 go to the general ad listener, and any
     * other type is only logged. A null msg skips the log but is still passed to the listener.
     */
    public void noAd(int type, YKAdMessage msg) {
        if (msg != null) {
            YeahkaLogUtil.d("noAd : >>>>" + msg.getMsg());
        }
        if (type == 3) {
            if (adsConfigManager instanceof IYKSplashManager
                    && ((IYKSplashManager) adsConfigManager).getSplashAdListener() != null) {
                ((IYKSplashManager) adsConfigManager).getSplashAdListener().onNoAD(msg);
            }
        } else if (type == 1 || type == 6 || type == 7) {
            if (adsConfigManager instanceof IYeahkaAdListenerManager
                    && ((IYeahkaAdListenerManager) adsConfigManager).getAdListener() != null) {
                ((IYeahkaAdListenerManager) adsConfigManager).getAdListener().onNoAD(msg);
            }
        }
    }
}
