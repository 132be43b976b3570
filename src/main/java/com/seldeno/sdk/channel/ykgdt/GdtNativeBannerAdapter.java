/*
 * Loads one native unified ad through the com.qq.e SDK and shows it in a banner view, either as
 * one large image or as a small image with a title and description. handle starts the SDK, reports
 * the request and begins the load. onADLoaded then posts initData to the banner's handler, which
 * starts a timeout timer, inflates the layout through initUi, binds the ad and registers its event
 * callbacks. Exposure stops the timers and reports the response and the show, and clicks are
 * reported and forwarded. Failure or timeout either rotates to the next source or tells the
 * listener there is no ad.
 */
package com.seldeno.sdk.channel.ykgdt;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldeno.sdk.core.YeahakAdAdapter;
import com.seldeno.sdk.core.ads.banner.YeahkaBannerView;
import com.seldeno.sdk.core.constants.YKAdMessage;
import com.seldeno.sdk.core.managers.YeahkaChannelRegistryManager;
import com.seldeno.sdk.core.model.YKConfig;
import com.seldeno.sdk.core.model.YeahkaAdSourceData;
import com.seldeno.sdk.core.pi.IYeahkaAdListener;
import com.seldeno.sdk.core.pi.IYeahkaAdListenerManager;
import com.seldeno.sdk.core.ykutil.YKUiUtil;
import com.seldeno.sdk.core.ykutil.YeahkaLogUtil;
import com.qq.e.ads.cfg.BrowserType;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * 三方Banner加载
 */
public class GdtNativeBannerAdapter extends YeahakAdAdapter<YeahkaBannerView> {

    /**
     * With attachToRoot true, inflate returns the banner view itself, so root is the banner and
     * later findViewById calls search its whole tree.
     */
    private View root;
    private NativeAdContainer mContainer;
    private ImageView ivBanner;
    private RelativeLayout flBannerAndText;
    private ImageView ivBanner2;
    private TextView tvDesc, tvTitle;

    /**
     * Holds the first ad from the loaded list; it is set in initData and used by the status,
     * resume and destroy handlers.
     */
    private NativeUnifiedADData adData;
    private NativeUnifiedAD nativeUnifiedAD;

    /**
     * One-shot timer created in startCountTime; any earlier timer is cancelled first, so at most
     * one is running.
     */
    private CountDownTimer countDownTimer;

    /**
     * This same listener instance is handed to setDownloadConfirmListener for the bound ad.
     */
    private final GDTDownloadConfirmListener gdtDownloadConfirmListener = new GDTDownloadConfirmListener();

    /**
     * Filled lazily by checkAggAdListener and kept once it is found.
     */
    private IYeahkaAdListener iAdListener = null;

    //广告超时
    private volatile boolean isTimeOut = false;

    /**
     * Once a timeout has happened, clicks are ignored. The click is reported through pushOnclick
     * before the listener check, so the report goes out even when no listener exists.
     */
    private void adClicked() {
        YeahkaLogUtil.d("优量汇banner >>>> adClicked ");
        if (isTimeOut) {
            return;
        }
        YeahkaBannerView adsLayout = adsLayoutReference.get();
        if (adsLayout == null) return;
        pushOnclick(adsLayout, ration);
        if (!checkAggAdListener()) {
            return;
        }
        iAdListener.onADClicked();
    }

    private void adExposed() {
        if (isTimeOut) {
            return;
        }
        YeahkaLogUtil.d("优量汇banner >>>> adExposed ");
        // Stops both the base adapter countdown and this adapter's timer, so timeOut cannot fire
        // after the ad has been shown.
        stopAdCountdown();
        stopCountDownTime();
        YeahkaBannerView adsLayout = adsLayoutReference.get();
        if (null != adsLayout) {
            adsLayout.stopCountDown();
            pushOnResp(adsLayout, ration);
            //上报展示
            pushOnShow(adsLayout, ration);
        }

        if (!checkAggAdListener()) {
            return;
        }
        // The listener gets onADPresent before onADReceive.
        iAdListener.onADPresent();
        iAdListener.onADReceive();
    }

    /**
     * Only writes log lines; it does nothing when no ad is bound, after a timeout, or for ads that
     * are not app ads.
     */
    private void adStatusChanged() {
        if (null == adData) {
            return;
        }
        if (isTimeOut) {
            return;
        }

        if (!adData.isAppAd()) {
            YeahkaLogUtil.d("优量汇banner广告不是app广告");
            return;
        }
        switch (adData.getAppStatus()) {
            case 0:
                YeahkaLogUtil.d("优量汇banner 下载");
                break;
            case 1:
                YeahkaLogUtil.d("优量汇banner 启动");
                break;
            case 2:
                YeahkaLogUtil.d("优量汇banner 更新");
                break;
            case 4:
                YeahkaLogUtil.d("优量汇banner 进度 ： " + adData.getProgress());
                break;
            case 8:
                YeahkaLogUtil.d("优量汇banner 安装 ： ");
                break;
            case 16:
                YeahkaLogUtil.d("优量汇banner 下载失败，重新下载  ");
                break;
            // Status codes not listed above fall through to this generic message.
            default:
                YeahkaLogUtil.d("优量汇banner广告不是app广告");
                break;

        }
    }

    private void addNativeUnifiedAd(Context context, String posId) {
        //定义原生广告类
        nativeUnifiedAD = new NativeUnifiedAD(context, posId, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                final YeahkaBannerView ykBannerView = adsLayoutReference.get();
                if (ykBannerView != null) {
                    // The loaded list is handled on the banner view's handler, where initData
                    // touches views. If the banner view is already gone, the result is dropped and
                    // no callback fires.
                    ykBannerView.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            initData(context, list);
                        }
                    });
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                noAD(adError);
            }
        });
        // Asks for a single ad, which matches initData using only the first list element.
        nativeUnifiedAD.loadData(1);
        nativeUnifiedAD.setBrowserType(BrowserType.Inner);
        nativeUnifiedAD.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.Default);
    }

    /**
     * Returns true when a listener is cached or can be fetched from the banner's config manager.
     * It returns false when the banner view is gone or the manager has no listener, so later calls
     * try again. The cast requires adsConfigManager to implement IYeahkaAdListenerManager.
     */
    private boolean checkAggAdListener() {
        if (iAdListener == null) {
            YeahkaBannerView ykBannerView = adsLayoutReference.get();
            if (ykBannerView == null) return false;
            iAdListener = ((IYeahkaAdListenerManager) ykBannerView.adsConfigManager).getAdListener();
            if (iAdListener == null) {
                return false;
            }
        }
        return true;
    }

    private void initData(Context context, List<NativeUnifiedADData> nativeADDataList) {
        // The timer starts only once data has arrived, so ration.timeout (milliseconds for
        // CountDownTimer) measures the time from load to exposure, not the network request.
        startCountTime(ration.timeout);

        YeahkaBannerView ykBannerView = adsLayoutReference.get();
        // Inflates the layout on first use; if the layout already exists, this does nothing.
        initUi(ykBannerView);
        adData = nativeADDataList.get(0);
        // A null first entry is handled as a failed load, passed to noAD with code -1.
        if (adData == null) {
            noAD(new AdError(-1, "没有获取到广告"));
            return;
        }
        adData.setDownloadConfirmListener(gdtDownloadConfirmListener);
        String title = adData.getTitle();
        String desc = adData.getDesc();
        List<View> clickViews = new ArrayList<>();
        List<ImageView> clickImgViews = new ArrayList<>();

        YeahkaLogUtil.d("优量汇广告数据 : adPatternType" + adData.getAdPatternType() + "\ttitle: " + title + "desc : \t" + desc + "\ticon\t" + adData.getIconUrl() + "\t" + adData.getPictureHeight() + "\t" + adData.getPictureWidth() + "\t" + adData.toString());
        // Big-image mode shows ivBanner alone and makes it both the click target and the image
        // target. Otherwise the text block is clickable, ivBanner2 receives the picture, and the
        // title and description are filled in.
        if (YKConfig.isShowBigImageBanner(ration.adid)) { //大图
            ivBanner.setVisibility(View.VISIBLE);
            flBannerAndText.setVisibility(View.GONE);
            clickViews.add(ivBanner);
            clickImgViews.add(ivBanner);
        } else {    //小图加文字
            ivBanner.setVisibility(View.GONE);
            flBannerAndText.setVisibility(View.VISIBLE);
            clickViews.add(flBannerAndText);
            clickImgViews.add(ivBanner2);
            tvTitle.setText(title);
            tvDesc.setText(desc);
        }
        // The click views are registered inside mContainer, and the ad picture is loaded into the
        // chosen image view.
        adData.bindAdToView(context, mContainer, null, clickViews);
        adData.bindImageViews(clickImgViews, 0);

        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                adExposed();
            }

            @Override
            public void onADClicked() {
                adClicked();
            }

            @Override
            public void onADError(AdError adError) {
                // Render errors go to onNoAD, which is ignored after a timeout.
                onNoAD(adError);
            }

            @Override
            public void onADStatusChanged() {
                adStatusChanged();
            }
        });
    }

    /**
     * Every view lookup is guarded by a null check, so calling this from both onCreate and
     * initData inflates the layout only once. It returns early when the banner view or its
     * activity is gone.
     */
    private void initUi(YeahkaBannerView ykBannerView) {
        if (ykBannerView == null) {
            return;
        }
        if (root == null) {
            Activity activity = ykBannerView.activityReference.get();
            if (null == activity) {
                return;
            }
            root = LayoutInflater.from(activity).inflate(R.layout.layout_ykgdt_native, ykBannerView, true);

            if (mContainer == null) {
                mContainer = root.findViewById(R.id.nativeAdContainer);
                // The container is resized only when both sizes are positive. For example, 320 by
                // 50 dp becomes dp2px(320) by dp2px(50) pixels.
                if (ykBannerView.expressViewWidth > 0 && ykBannerView.expressViewHeight > 0) {
                    ViewGroup.LayoutParams rl = mContainer.getLayoutParams();
                    rl.width = YKUiUtil.dp2px(ykBannerView.expressViewWidth);
                    rl.height = YKUiUtil.dp2px(ykBannerView.expressViewHeight);
                    mContainer.setLayoutParams(rl);
                }
            }
            if (null == ivBanner) {
                ivBanner = root.findViewById(R.id.ivBanner);
            }
            if (null == flBannerAndText) {
                flBannerAndText = root.findViewById(R.id.flBannerAndText);
            }
            if (null == ivBanner2) {
                ivBanner2 = root.findViewById(R.id.ivBanner2);
            }
            if (null == tvDesc) {
                tvDesc = root.findViewById(R.id.tvDesc);
            }
            if (null == tvTitle) {
                tvTitle = root.findViewById(R.id.tvTitle);
            }
        }
    }

    /**
     * Cancels the timer and logs the error. If another source remains, it rotates to it at once
     * with rotateDelay(0); otherwise it reports code 10000 to the listener. It does not check
     * isTimeOut, which is why timeOut can route through it.
     */
    private void noAD(AdError adError) {
        stopCountDownTime();
        if (adError != null) {
            YeahkaLogUtil.e("优量汇banner广告加载失败: code = " + adError.getErrorCode() + " msg =" + adError.getErrorMsg());
        }

        YeahkaBannerView adsLayout = adsLayoutReference.get();
        if (adsLayout == null) return;
        if (!hasNext()) {
            if (checkAggAdListener()) iAdListener.onNoAD(new YKAdMessage(10000, "Gdt NoAd."));
            return;
        }
        adsLayout.rotateDelay(0);
    }

    /**
     * The tick interval equals the total, so onTick has no work to do and only onFinish matters:
     * it calls timeOut after timeout milliseconds.
     */
    private void startCountTime(long timeout) {
        stopCountDownTime();
        countDownTimer = new CountDownTimer(timeout, timeout) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                timeOut();
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adData != null) {
            // Resume is forwarded to the bound ad, if there is one.
            adData.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != adData) {
            // The bound ad is released along with the adapter.
            adData.destroy();
        }
    }

    private void stopCountDownTime() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected int networkType() {
        // The type code this adapter reports for itself.
        return 151;
    }

    @Override
    public void initAdapter(YeahkaBannerView ykBannerView, YeahkaAdSourceData configBean) {
    }

    @Override
    public void load(YeahkaChannelRegistryManager ykChannelRegistryManager) {
        try {
            // Checks that the SDK class is on the classpath. If it is missing, the adapter logs
            // and skips super.load, so no load starts.
            Class.forName("com.qq.e.ads.nativ.NativeUnifiedAD");
            super.load(ykChannelRegistryManager);
        } catch (ClassNotFoundException e) {
            YeahkaLogUtil.e("优量汇包未导入");
        }
    }

    @Override
    public void handle() {
        // Returns quietly if the banner view or its activity is gone. Otherwise the order is:
        // start the SDK with the media id, register lifecycle callbacks, cache the listener,
        // report the request, then load with the slot id.
        super.handle();
        YeahkaLogUtil.d("展示优量汇Banner广告");
        YeahkaBannerView ykBannerView = adsLayoutReference.get();
        if (ykBannerView == null) return;
        Activity activity = ykBannerView.activityReference.get();
        if (activity == null) return;
        YeahkaLogUtil.d("优量汇  banner:" + ration.mapper_dsp_media_id + "\t" + ration.mapper_dsp_slot_id);
        GDTInitHelper.init(activity, ration.mapper_dsp_media_id);
        addLifecycleCallback();
        checkAggAdListener();
        pushOnReq(ykBannerView, ration);
        addNativeUnifiedAd(activity, ration.mapper_dsp_slot_id);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        YeahkaBannerView ykBannerView = adsLayoutReference.get();
        if (ykBannerView == null) return;
        // Posting the call runs the layout inflation on the banner's handler ahead of the load;
        // the later call from initData then finds everything already in place.
        ykBannerView.handler.post(new Runnable() {
            @Override
            public void run() {
                initUi(adsLayoutReference.get());
            }
        });
    }


    @Override
    public void timeOut() {
        // The flag is set before noAD, so any later exposure, click, status or error callback
        // returns early. Nothing in this class clears it.
        isTimeOut = true;
        noAD(new AdError(-1, TAG + "请求超时"));
    }

    /**
     * Ignored after a timeout. Lifecycle callbacks are removed before the banner check, so they
     * are dropped even when the banner view is gone. It then rotates or reports no ad in the same
     * way as noAD.
     */
    public void onNoAD(AdError adError) {
        if (isTimeOut) {
            return;
        }
        YeahkaLogUtil.d("Gdt Banner onNoAdscode = " + adError.getErrorCode() + " msg =" + adError.getErrorMsg());
        YeahkaBannerView adsLayout = adsLayoutReference.get();
        removeLifecycleCallback();
        if (adsLayout == null) return;
        if (!hasNext()) {
            if (checkAggAdListener()) iAdListener.onNoAD(new YKAdMessage(10000, "Gdt NoAd."));
            return;
        }
        adsLayout.rotateDelay(0);
    }
}
