/*
 * Bridges a third-party splash-ad SDK (SplashAD) into a YeahkaSplashView. handle() reports the
 * request, initializes the SDK with the source's media id and, once the SDK is ready, initSplash
 * builds a SplashAD whose listener forwards each SDK event to the adapter's ad* methods. Those
 * methods relay events to an IYKSplashAdListener taken lazily from the layout's config manager,
 * and they fire the source's report URLs. The flags canJump, isPaused, isClicked and isDownloadAD
 * are shared between SDK callbacks and activity lifecycle callbacks, and decide whether a dismiss
 * closes the ad at once or waits for onResume. An SDK no-ad event, a failed initialization or a
 * timeout all end in noAD, which either reports failure or rotates to the next source.
 */
package com.seldeno.sdk.channel.ykgdt;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;

import com.seldeno.sdk.core.YeahakAdAdapter;
import com.seldeno.sdk.core.ads.splash.IYKSplashAdListener;
import com.seldeno.sdk.core.ads.splash.YeahkaSplashView;
import com.seldeno.sdk.core.constants.YKAdMessage;
import com.seldeno.sdk.core.managers.YeahkaChannelRegistryManager;
import com.seldeno.sdk.core.model.YeahkaAdSourceData;
import com.seldeno.sdk.core.pi.IYKSplashManager;
import com.seldeno.sdk.core.yklogic.SplashManager;
import com.seldeno.sdk.core.ykutil.YeahkaLogUtil;
import com.seldeno.sdk.core.ykview.CountDownProgressView;
import com.seldeno.sdk.core.ykview.YKAdsLayout;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

public class GdtSplashAdapter extends YeahakAdAdapter<YeahkaSplashView> {

    private static final String TAG = "优量汇开屏：";

    /**
     * Replaced on every initSplash call; onADLoaded reads it to attach the download confirm
     * listener.
     */
    private SplashAD splashad = null;
    private IYKSplashAdListener iAdListener = null;
    /**
     * False while the activity is paused; adDismiss closes only while this is true, and otherwise
     * just sets it back to true.
     */
    private boolean canJump = true;
    private boolean isPaused = false;
    private CountDownTimer timer;
    /**
     * Set once the SDK asks for a download confirmation; after that, onADDismissed closes the ad
     * even if it was clicked.
     */
    private boolean isDownloadAD = false;
    /**
     * Set by the SDK click callback; it suppresses the SDK's own dismiss for non-download ads and
     * lets onResume close the ad.
     */
    private boolean isClicked = false;

    /**
     * Built once by initSplash and reused by later SplashAD instances.
     */
    private SplashADListener listener;

    /**
     * Marks this ad as a download ad before the inherited confirm handling runs.
     */
    private final GDTDownloadConfirmListener gdtDownloadConfirmListener = new GDTDownloadConfirmListener() {
        @Override
        public void onDownloadConfirm(Activity activity, int i, String s, DownloadConfirmCallBack downloadConfirmCallBack) {
            isDownloadAD = true;
            super.onDownloadConfirm(activity, i, s, downloadConfirmCallBack);
        }
    };

    /**
     * Caches the listener from the layout's config manager, which must be an IYKSplashManager. It
     * returns false when the layout was collected or no listener is supplied, so callers skip
     * their callback. Once a listener is found it is never looked up again.
     */
    private boolean checkAggAdListener() {
        if (this.iAdListener == null) {
            YeahkaSplashView layout = this.adsLayoutReference.get();
            if (layout == null)
                return false;
            this.iAdListener = ((IYKSplashManager) layout.adsConfigManager).getSplashAdListener();
            return this.iAdListener != null;
        }
        return true;
    }


    /**
     * The key load() registers this adapter class under in the channel registry.
     */
    @Override
    protected int networkType() {
        return 153;
    }


    /**
     * With no layout or no listener, neither the click callback nor the click report happens.
     */
    public void adClicked() {
        YeahkaSplashView adsLayout = adsLayoutReference.get();
        if (adsLayout == null)
            return;
        if (checkAggAdListener()) {
            iAdListener.onADClicked();
            pushOnclick(adsLayout, ration);
        }
    }


    /**
     * When paused, this only re-arms canJump and does not close. onResume sets canJump and calls
     * this again only if a dismiss was held, which then dismisses.
     */
    public void adDismiss() {
        if (canJump){
            adDismissed();
        } else {
            canJump = true;
        }
    }


    /**
     * Destroys the layout before notifying the listener; without a listener neither step runs, and
     * the layout stays up.
     */
    public void adDismissed() {
        if (checkAggAdListener()) {
            destroy();
            iAdListener.onADDismissed();
        }
    }

    public void adExposure() {
        YeahkaLogUtil.d(TAG + "splash onADExposure");

        stopAdCountdown();

        YeahkaSplashView adsLayout = adsLayoutReference.get();
        if (adsLayout == null)
            return;
        // An exposure fires both the response and the impression URLs, and pushOnShow also raises
        // the source's daily show count.
        pushOnResp(adsLayout, ration);
        pushOnShow(adsLayout, ration);
    }

    /**
     * The layout's own countdown stops once the SDK starts showing.
     */
    public void adPresent() {
        if (checkAggAdListener()) iAdListener.onADPresent();

        YKAdsLayout adsLayout = adsLayoutReference.get();
        if (adsLayout != null) adsLayout.stopCountDown();
    }

    public void adTick(long l) {
        YeahkaSplashView adsLayout = adsLayoutReference.get();
        if (adsLayout == null)
            return;

        if (adsLayout.skipViewIsCountDownProgressView()) {
            // The long product is computed before the int cast. For example, l = 2500 gives 2500 *
            // 100 / 5000 = 50, and l = 0 gives 0.
            int progress = (int) (l * 100 / 5000);
            ((CountDownProgressView) adsLayout.skipView).updateProgress(progress);
        }

        if (checkAggAdListener()) {
            iAdListener.onADTick(l);
        }
    }

    public void destroy() {
        YeahkaSplashView adsLayout = adsLayoutReference.get();
        if (adsLayout != null) {
            adsLayout.destroy();
            if (adsLayout.skipViewIsCountDownProgressView()) {
                ((CountDownProgressView)adsLayout.skipView).release();
            }
        }
    }

    @Override
    public void handle() {
        // Runs the base countdown hook before any layout checks.
        super.handle();
        YeahkaLogUtil.d("显示优量汇开屏广告");
        YeahkaSplashView adsLayout = adsLayoutReference.get();
        if (adsLayout == null) {
            return;
        }
        adsLayout.setVisibility(View.VISIBLE);
        Activity mActivity = adsLayout.activityReference.get();
        if (mActivity == null) {
            return;
        }

        // Called only to cache the listener; later callbacks check it again.
        checkAggAdListener();

        // The request is reported before SDK initialization, so it is counted even if
        // initialization or loading fails.
        pushOnReq(adsLayout, ration);
        GDTInitHelper.init(mActivity, ration.mapper_dsp_media_id);
        if (!GDTADManager.getInstance().isInitialized()) {
            // 等待 SDK 初始化完成后再请求广告
            if (timer == null) {
                // Polls every 100 ms for 300 ms. The first tick that finds the SDK ready cancels
                // the timer, so onFinish does not repeat the request. At the end, a
                // still-uninitialized SDK leads to noAD with an empty AdError.
                timer = new CountDownTimer(300, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (GDTADManager.getInstance().isInitialized()) {
                            timer.cancel();
                            initSplash(adsLayout, mActivity);
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (!GDTADManager.getInstance().isInitialized()) {
                            noAD(new AdError());
                        } else {
                            initSplash(adsLayout, mActivity);
                        }
                    }
                };
            }
            timer.start();
        } else {
            initSplash(adsLayout, mActivity);
        }

    }

    private void initSplash(YeahkaSplashView adsLayout, Activity mActivity) {

        if (listener == null) {
            listener = new SplashADListener() {
                @Override
                public void onADClicked() {
                    YeahkaLogUtil.d(TAG+ " 优量汇主动调用 ：onADClicked ");
                    isClicked = true;
                    GdtSplashAdapter.this.adClicked();
                }

                @Override
                public void onADDismissed() {
                    YeahkaLogUtil.d(TAG+ " 优量汇主动调用 ：onADDismissed ");
                    // 点击下载或打开落地页之后不立即关闭
                    if (isDownloadAD || !isClicked) {
                        adDismiss();
                    }
                }

                @Override
                public void onADExposure() {
                    GdtSplashAdapter.this.adExposure();
                }

                @Override
                public void onADLoaded(long l) {
                    // The download listener can only be attached once a SplashAD exists.
                    if (splashad != null) {
                        splashad.setDownloadConfirmListener(gdtDownloadConfirmListener);
                    }
                }

                @Override
                public void onADPresent() {
                    GdtSplashAdapter.this.adPresent();

                    // The skip view appears only once the SDK presents. Its click stops the
                    // progress view and goes through adDismiss, so it follows the same canJump
                    // rule as SDK dismisses.
                    adsLayout.skipView.setVisibility(View.VISIBLE);
                    if (adsLayout.skipViewIsCountDownProgressView()) {
                        ((CountDownProgressView) adsLayout.skipView).start();
                    }
                    adsLayout.skipView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (adsLayout.skipViewIsCountDownProgressView()) {
                                ((CountDownProgressView) adsLayout.skipView).stop();
                            }
                            adDismiss();
                        }
                    });
                    if (adsLayout.adsConfigManager != null) {
                        // The config manager is cast to SplashManager to read the ad version for
                        // the layout's buttons.
                        adsLayout.handleButton(((SplashManager)adsLayout.adsConfigManager).yeahkaAdVersion);
                    }
                }

                @Override
                public void onADTick(long l) {
                    GdtSplashAdapter.this.adTick(l);
                }

                @Override
                public void onNoAD(AdError adError) {
                    GdtSplashAdapter.this.noAD(adError);
                }
            };
        }

        // Uses flCountDown as the SDK's skip container, together with the source's slot id and
        // timeout.
        splashad = new SplashAD(mActivity, adsLayout.flCountDown, ration.mapper_dsp_slot_id, listener, ration.timeout);

        // With no content container the ad is only fetched; otherwise it is fetched and shown in
        // flContent.
        if (adsLayout.flContent == null) {
            // 一次性拉回广告对象，但不立即展示广告
            splashad.fetchAdOnly();
        } else {
            splashad.fetchAndShowIn(adsLayout.flContent);
        }

    }

    /**
     * Nothing to set up here: setParameter has already stored the layout and the source.
     */
    @Override
    public void initAdapter(YeahkaSplashView adsLayout, YeahkaAdSourceData ration) {
    }

    @Override
    public void load(YeahkaChannelRegistryManager channelRegistryManager) {
        try {
            // Probes for the SDK class. If it is absent, the exception is logged and the adapter
            // is never registered.
            Class.forName("com.qq.e.ads.splash.SplashAD");
            super.load(channelRegistryManager);
        } catch (Exception e) {
            YeahkaLogUtil.e(TAG + "未加入优量汇包 failed e = " + e.toString() );
        }
    }

    /**
     * Reached from SDK failures, from a failed initialization wait and from timeOut. It returns
     * silently when the layout or the activity is gone.
     */
    public void noAD(AdError adError) {
        YeahkaLogUtil.e("优量汇广告请求错误: code = " + adError.getErrorCode() + " msg =" + adError.getErrorMsg());
        YeahkaSplashView adsLayout = adsLayoutReference.get();
        if (adsLayout == null) {
            return;
        }
        Activity mActivity = adsLayout.activityReference.get();
        if (mActivity == null) {
            return;
        }

        if (checkAggAdListener()) {
            // 无缓存无下一家
            if (!hasNext()) {
                iAdListener.onNoAD(new YKAdMessage(10000, "NoAd."));
            } else {
                // 有缓存或者有下一家
                adsLayout.rotateDelay(0);
            }
        }
    }

    @Override
    public void onPause() {
        YeahkaLogUtil.d("优量汇开屏： onPause");
        // While paused, a dismiss only re-arms canJump instead of closing.
        isPaused = true;
        canJump = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        YeahkaLogUtil.d("优量汇开屏： onResume");
        // A clicked ad ignores the SDK's dismiss, so the return from its page dismisses too.
        boolean dismissHeld = isPaused && (canJump || isClicked);
        isPaused = false;
        // Reset before the call below, so that adDismiss closes the ad rather than just re-arming.
        canJump = true;
        // A dismiss held while paused is carried out on return to the foreground.
        if (dismissHeld) {
            adDismiss();
        }
    }

    /**
     * Turns a timeout into the same path as an SDK no-ad event.
     */
    @Override
    public void timeOut() {
        noAD(new AdError(-1, "优量汇开屏：请求超时"));
    }
}
