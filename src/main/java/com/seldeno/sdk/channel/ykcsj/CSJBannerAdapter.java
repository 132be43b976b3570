/*
 * Loads one banner express ad from the bytedance openadsdk for a YeahkaBannerView, renders it and
 * puts the rendered view into that layout. handle() queues the request on the layout, sets up the
 * SDK through TTAdManagerHolder and asks for a banner sized to the layout's express width and
 * height. The first ad returned gets interaction, dislike and, for interaction type 4, download
 * listeners, and then render() is called. A render success stops the countdown, reports
 * onADReceive and swaps the view in. Load errors, empty results, render failures and timeouts all
 * fall back through handleNextAd.
 */
package com.seldeno.sdk.channel.ykcsj;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.seldeno.sdk.core.YeahakAdAdapter;
import com.seldeno.sdk.core.ads.banner.YeahkaBannerView;
import com.seldeno.sdk.core.constants.YKAdMessage;
import com.seldeno.sdk.core.managers.YeahkaChannelRegistryManager;
import com.seldeno.sdk.core.model.YeahkaAdSourceData;
import com.seldeno.sdk.core.pi.IYeahkaAdListener;
import com.seldeno.sdk.core.pi.IYeahkaAdListenerManager;
import com.seldeno.sdk.core.ykutil.YeahkaLogUtil;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * 穿山甲 banner 广告
 */
public class CSJBannerAdapter extends YeahakAdAdapter<YeahkaBannerView> {
    private static final String TAG = "穿山甲Banner";
    /**
     * Aggregate listener cached by checkAggAdListener; it stays null until the layout's config
     * manager supplies one, and is then reused by every later callback.
     */
    private IYeahkaAdListener iAdListener = null;
    /**
     * Set in handle() from the layout's activity reference; bindDislike reads it, which works
     * because binding only happens inside the load callback that handle() starts.
     */
    private Activity activity;
    /**
     * Rendered express view, null until onRenderSuccess stores it; getView returns it as is.
     */
    private View bannerView;
    /**
     * Keeps the "downloading" log line to once per adapter instance, since onDownloadActive can
     * fire many times during one download.
     */
    private boolean mHasShowDownloadActive = false;
    private TTAdNative mTTAdNative;
    /**
     * First ad from the most recent load; clean() destroys it.
     */
    private TTNativeExpressAd mTTAd;

    @Override
    public void onWindowVisible() {
        super.onWindowVisible();
    }

    @Override
    protected int networkType() {
        // Channel code 141, the same key under which CSJModuleManager registers this class.
        return 141;
    }

    /**
     * Replaces whatever the layout shows with the ad view, at full width, wrap-content height and
     * vertically centred.
     */
    private void addBannerView(final View adView, YeahkaBannerView adsLayout) {

        YeahkaLogUtil.d("addBannerView " + (adView instanceof ViewGroup));
        YeahkaLogUtil.e("addBannerView\t" + adView.toString());

        // Stops the layout's own countdown before the swap; the adapter's countdown has already
        // been stopped in onRenderSuccess.
        adsLayout.stopCountDown();

        // Clearing first leaves exactly one ad view in the layout after each successful render.
        adsLayout.removeAllViews();
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rlParams.addRule(RelativeLayout.CENTER_VERTICAL);
        adsLayout.addView(adView, rlParams);
    }


    /**
     * Returns true when a listener is available. The cached field is used first; otherwise the
     * listener is fetched from the layout's config manager, cast to IYeahkaAdListenerManager. A
     * missing layout or a null listener returns false, and the next call tries again.
     */
    private boolean checkAggAdListener() {
        if (null == iAdListener) {
            YeahkaBannerView adsLayout = adsLayoutReference.get();
            if (null == adsLayout) return false;
            iAdListener = ((IYeahkaAdListenerManager) adsLayout.adsConfigManager).getAdListener();
            return null != iAdListener;
        } else {
            return true;
        }
    }

    /**
     * Shared fallback for load errors, render failures and timeouts. With no further source it
     * stops the countdown and reports NoAd (code 10000); otherwise the layout rotates to the next
     * source with no delay. Without a listener only the report is skipped.
     */
    private void handleNextAd() {
        if (hasNext()) {
            YeahkaBannerView adsLayout = adsLayoutReference.get();
            if (null == adsLayout) return;
            adsLayout.rotateDelay(0);
        } else if (checkAggAdListener()) {
            stopAdCountdown();
            iAdListener.onNoAD(new YKAdMessage(10000, "NoAd."));
        }
    }

    @Override
    public void clean() {
        // Runs the base cleanup first, then releases the last loaded ad, if there is one.
        super.clean();
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }

    @Override
    public void timeOut() {
        YeahkaLogUtil.d("穿山甲banner 请求超时 ");
        // A timeout takes the same path as a load error: rotate if another source exists,
        // otherwise report NoAd.
        handleNextAd();
    }

    /**
     * Left empty; all setup happens in handle() when the ad is requested.
     */
    @Override
    public void initAdapter(YeahkaBannerView adsLayout, YeahkaAdSourceData adSourceData) {
    }

    @Override
    public View getView() {
        return bannerView;
    }


    @Override
    public void handle() {
        super.handle();
        YeahkaLogUtil.e("开始加载." + TAG);
        final YeahkaBannerView adsLayout = adsLayoutReference.get();
        // If the layout or its activity is already gone, handle() returns without any callback or
        // fallback.
        if (null == adsLayout) return;
        activity = adsLayout.activityReference.get();
        if (null == activity) return;

        // Posting runs the SDK setup and the request on the layout's message queue instead of on
        // the caller's thread.
        adsLayout.post(new Runnable() {
            @Override
            public void run() {
                //创建TTAdNative对象，createAdNative(Context context) banner广告context需要传入Activity对象
                TTAdManagerHolder.init(activity, ration.mapper_dsp_media_id);
                // Must follow init: TTAdManagerHolder.get() throws a RuntimeException while the
                // SDK is not initialised.
                mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);

                //创建广告请求参数AdSlot,具体参数含义参考文档
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(ration.mapper_dsp_slot_id)
                        .setSupportDeepLink(true)
                        .setExpressViewAcceptedSize(adsLayout.expressViewWidth, adsLayout.expressViewHeight)
                        .setImageAcceptedSize(1920, 1080)
                        .build();

                //请求广告，调用Banner广告请求接口，加载成功后回到onNativeExpressAdLoad()中获取TTNativeExpressAd对象，
                mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        YeahkaLogUtil.e("穿山甲广告获取失败  code= " + code + " message= " + message);
                        handleNextAd();
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        // A null or empty list is handled like a failed load.
                        if (ads == null || ads.size() == 0) {
                            handleNextAd();
                            return;
                        }
                        // Only the first ad of the list is used; any others are not bound or
                        // rendered.
                        mTTAd = ads.get(0);
                        // Listeners are attached before render() so that the render success or
                        // failure callbacks reach them.
                        bindAdListener(mTTAd);
                        //render方法非常重要，不调用不会有广告的展示以及回调
                        mTTAd.render();
                    }
                });
            }
        });

    }


    /**
     * The layout is read once here, and the click and show callbacks use that copy. If it is null,
     * the listener is still notified but the click and show push reports are skipped.
     */
    private void bindAdListener(TTNativeExpressAd ttBannerAd) {
        final YeahkaBannerView adsLayout = adsLayoutReference.get();
        ttBannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                // With no aggregate listener, both the listener call and the click report are
                // skipped.
                if (checkAggAdListener()) {
                    iAdListener.onADClicked();
                    if (null != adsLayout) pushOnclick(adsLayout, ration);
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                YeahkaLogUtil.d("穿山甲 banner onAdShow ");
                if (checkAggAdListener()) {
                    iAdListener.onADPresent();
                    if (null != adsLayout) pushOnShow(adsLayout, ration);
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                YeahkaLogUtil.d("穿山甲banner 渲染失败 code=  " + code + " msg= " + msg);
                // A render failure is handled like a load failure, so the next source is tried or
                // NoAd is reported.
                handleNextAd();
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                YeahkaLogUtil.d("穿山甲 banner 渲染成功 ");
                stopAdCountdown();
                YeahkaLogUtil.e("onRenderSuccess\t" + view.toString());
                //返回view的宽高 单位 dp
                if (checkAggAdListener()) iAdListener.onADReceive();
                // Reads the current layout again. If it has been released, the view is neither
                // stored nor shown, although onADReceive has already been sent.
                final YeahkaBannerView adsLayout = adsLayoutReference.get();
                if (null == adsLayout) return;

                bannerView = view;
                addBannerView(bannerView, adsLayout);


            }
        });
        //设置dislike弹窗
        bindDislike(ttBannerAd);

        //设置下载回调接口,不关心可以不设置
        if (ttBannerAd.getInteractionType() != 4) {
            return;
        }
        ttBannerAd.setDownloadListener(new TTAppDownloadListener() {

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                // The flag is never cleared, so later downloads by the same adapter do not log
                // this line again.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    YeahkaLogUtil.d("穿山甲Banner下载中，点击暂停");
                }

            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                YeahkaLogUtil.d("穿山甲Banner下载暂停，点击继续");

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                YeahkaLogUtil.d("穿山甲Banner下载失败，点击重新下载");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                YeahkaLogUtil.d("穿山甲Banner点击安装");
            }

            @Override
            public void onIdle() {
                YeahkaLogUtil.d("穿山甲Banner点击开始下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                YeahkaLogUtil.d("穿山甲Banner安装完成，点击图片打开");

            }
        });
    }

    /**
     * Attaches the SDK dislike dialog to the stored activity. Picking a reason closes the banner
     * for good, and cancel or refuse only log.
     */
    private void bindDislike(TTNativeExpressAd ad) {
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onSelected(int i, String enforce) {
                YeahkaLogUtil.d("穿山甲Banner点击 " + enforce);
                final YeahkaBannerView adsLayout = adsLayoutReference.get();
                if (null == adsLayout) return;
                // The layout is marked closed before its views are removed, and the listener then
                // gets onADClose if one is available.
                adsLayout.setClosed(true);
                adsLayout.removeAllViews();
                if (checkAggAdListener()) iAdListener.onADClose();
            }

            @Override
            public void onCancel() {
                YeahkaLogUtil.e("穿山甲Banner点击取消");
            }

            @Override
            public void onRefuse() {
                YeahkaLogUtil.e("穿山甲Banner穿山甲Banner  onRefuse");
            }
        });
    }


    @Override
    public void load(YeahkaChannelRegistryManager channelRegistryManager) {
        // Checks that the SDK class is on the classpath. If it is missing, super.load is skipped,
        // so the adapter is not registered and only an error is logged.
        try {
            Class.forName("com.bytedance.sdk.openadsdk.TTAdNative");
            super.load(channelRegistryManager);
        } catch (ClassNotFoundException e) {
            YeahkaLogUtil.e(TAG + "未导入包 e = " + e.toString());
        }
    }


}
