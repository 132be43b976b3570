/*
 * Loads and shows one interstitial express ad from the bytedance openadsdk for a
 * YeahkaInterstitialView. handle() reports the request with pushOnReq, then on the activity's UI
 * thread sets up the SDK and asks for one ad whose width is half the source width. A non-empty
 * result is reported with pushOnResp, then gets its listeners and is rendered. A render success
 * reports onADReceive and shows the ad over the stored activity. Load errors, empty results,
 * render failures and timeouts go through handleNextAd, which does nothing at all when no
 * aggregate listener can be found.
 */
package com.seldeno.sdk.channel.ykcsj;

import android.app.Activity;
import android.view.View;

import com.seldeno.sdk.core.YeahakAdAdapter;
import com.seldeno.sdk.core.ads.interstitial.YeahkaInterstitialView;
import com.seldeno.sdk.core.constants.YKAdMessage;
import com.seldeno.sdk.core.managers.YeahkaChannelRegistryManager;
import com.seldeno.sdk.core.model.YeahkaAdSourceData;
import com.seldeno.sdk.core.pi.IYeahkaAdListener;
import com.seldeno.sdk.core.pi.IYeahkaAdListenerManager;
import com.seldeno.sdk.core.ykutil.YeahkaLogUtil;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * 穿山甲 插屏广告
 */
public class CSJInterstitialAdapter extends YeahakAdAdapter<YeahkaInterstitialView> {
    private static final String TAG = "穿山甲插屏";
    /**
     * Keeps the "downloading" log line to once per adapter instance, because onDownloadActive
     * repeats while a download runs.
     */
    private boolean mHasShowDownloadActive = false;
    /**
     * activity, mTTAd and iAdListener are package-private and are set in handle(), in the load
     * callback and in checkAggAdListener.
     */
    Activity activity;
    TTNativeExpressAd mTTAd;
    IYeahkaAdListener iAdListener;
    private TTAdNative mTTAdNative;

    // 设置广告的大小
    private int getWidth() {
        // Half of the source width, or 300 when there is no source; for example, a width of 600
        // gives 300.
        return null != ration ? ration.getWidth() / 2 : 300;
    }

    // 设置广告的大小
    private int getHeight() {
        // Half of the source height, or 200 when there is no source; for example, a height of 500
        // gives 250.
        return null != ration ? ration.getHeight() / 2 : 200;
    }

    @Override
    protected int networkType() {
        // Channel code 146, the same key under which CSJModuleManager registers this class.
        return 146;
    }

    /**
     * 返回广告结果给聚合插屏对象的监听器
     */
    final boolean checkAggAdListener() {
        if (null == iAdListener) {
            YeahkaInterstitialView adsLayout = adsLayoutReference.get();
            if (null == adsLayout) {
                return false;
            }
            iAdListener = ((IYeahkaAdListenerManager) adsLayout.adsConfigManager).getAdListener();
            return null != iAdListener;
        } else {
            return true;
        }
    }


    /**
     * Both branches need a listener. Without one, the adapter neither rotates to the next source
     * nor reports NoAd; with one, it rotates immediately when hasNext() is true and sends NoAd
     * (code 10000) otherwise.
     */
    final void handleNextAd() {
        if (checkAggAdListener()) {
            if (!hasNext()) {
                iAdListener.onNoAD(new YKAdMessage(10000, "NoAd."));
            } else {
                YeahkaInterstitialView adsLayout = adsLayoutReference.get();
                if (null == adsLayout) {
                    return;
                }
                adsLayout.rotateDelay(0);
            }
        }
    }


    @Override
    public void clean() {
        super.clean();
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }

    @Override
    public void timeOut() {
        // A timeout falls back just like a load error.
        handleNextAd();
    }

    @Override
    public void initAdapter(YeahkaInterstitialView adsLayout, YeahkaAdSourceData adSourceData) {

    }

    @Override
    public void handle() {
        super.handle();
        YeahkaLogUtil.d("显示" + TAG);
        final YeahkaInterstitialView adsLayout = adsLayoutReference.get();
        if (null == adsLayout) {
            return;
        }
        activity = adsLayout.activityReference.get();
        if (null == activity) {
            return;
        }
        // The request is reported before the load starts. The matching pushOnResp only follows a
        // non-empty result.
        pushOnReq(adsLayout, ration);
        // runOnUiThread runs the SDK setup and request on the activity's UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the first init call in the process uses its media id; later calls leave the
                // SDK as it is.
                TTAdManagerHolder.init(activity, ration.mapper_dsp_media_id);
                mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
                //创建广告请求参数AdSlot,具体参数含义参考文档
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(ration.mapper_dsp_slot_id)
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setImageAcceptedSize(1080, 1920)
                        .setExpressViewAcceptedSize(getWidth(), 0)
                        .build();

                //请求广告，调用插屏广告请求接口，加载成功后在onNativeExpressAdLoad()中获取广告对象并渲染
                mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        YeahkaLogUtil.e("穿山甲插屏Failed  ad code = " + code + " message =" + message);
                        handleNextAd();
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        YeahkaLogUtil.d("穿山甲插屏 加载成功");
                        // A null or empty list exits before pushOnResp and is handled like a failed load.
                        if (ads == null || ads.size() == 0) {
                            handleNextAd();
                            return;
                        }
                        // Placed after the empty check, so an empty result sends no response
                        // report.
                        pushOnResp(adsLayout, ration);
                        mTTAd = ads.get(0);
                        // Listeners are bound before render() so the render callbacks reach them.
                        bindAdListener(mTTAd);

                        //render方法非常重要，不调用不会有广告的展示以及回调
                        mTTAd.render();
                    }
                });
            }
        });
    }


    private void bindAdListener(TTNativeExpressAd ad) {
        // The layout is read once for click and show reporting. If it is null, only the listener
        // is notified.
        final YeahkaInterstitialView adsLayout = adsLayoutReference.get();
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                if (checkAggAdListener()) {
                    iAdListener.onADClicked();
                    if (null != adsLayout) pushOnclick(adsLayout, ration);
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                if (checkAggAdListener()) {
                    iAdListener.onADPresent();
                    if (null != adsLayout) pushOnShow(adsLayout, ration);
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                YeahkaLogUtil.d("穿山甲插屏 渲染失败 code = " + code + " msg= " + msg);
                // A render failure is handled like a load failure.
                handleNextAd();
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                YeahkaLogUtil.d("穿山甲插屏 渲染成功");
                if (checkAggAdListener())
                    iAdListener.onADReceive();
                // Shows the ad held in the field over the activity saved in handle().
                mTTAd.showInteractionExpressAd(activity);
            }
        });
        // Download callbacks are only attached for interaction type 4.
        if (ad.getInteractionType() != 4) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                YeahkaLogUtil.d("穿山甲插屏点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    YeahkaLogUtil.d("穿山甲插屏下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                YeahkaLogUtil.d("穿山甲插屏下载失败，点击重新下载");
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                YeahkaLogUtil.d("穿山甲插屏下载暂停，点击继续");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                YeahkaLogUtil.d("穿山甲插屏点击安装");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                YeahkaLogUtil.d("穿山甲插屏安装完成，点击图片打开");
            }
        });
    }

    @Override
    public void load(YeahkaChannelRegistryManager channelRegistryManager) {
        try {
            Class.forName("com.bytedance.sdk.openadsdk.TTAdNative");
            super.load(channelRegistryManager);
        } catch (
                ClassNotFoundException e) {
            YeahkaLogUtil.e(TAG + "未导入包 failed e = " + e.toString());
        }
    }
}
