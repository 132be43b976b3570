/*
 * Loads a banner from the com.qq.e ad SDK into a YeahkaBannerView and passes SDK events on to the
 * aggregator listener and to the base adapter's report pushes. handle() initializes the SDK with
 * the source's media id, creates a UnifiedBannerView for the slot id with auto-refresh turned off,
 * and starts the load. An anonymous listener forwards each SDK callback to the adapter method of
 * the same name. On receive, the banner is added to the layout at the size chosen by
 * getUnifiedBannerLayoutParams; on no fill, the layout rotates to the next source or reports
 * failure. The layout comes from adsLayoutReference and every callback rechecks it for null, while
 * the listener is looked up lazily and cached in iAdListener.
 */
package com.seldeno.sdk.channel.ykgdt;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.widget.FrameLayout;

import com.seldeno.sdk.core.YeahakAdAdapter;
import com.seldeno.sdk.core.ads.banner.YeahkaBannerView;
import com.seldeno.sdk.core.constants.YKAdMessage;
import com.seldeno.sdk.core.managers.YeahkaChannelRegistryManager;
import com.seldeno.sdk.core.model.YeahkaAdSourceData;
import com.seldeno.sdk.core.pi.IYeahkaAdListener;
import com.seldeno.sdk.core.pi.IYeahkaAdListenerManager;
import com.seldeno.sdk.core.ykutil.YKUiUtil;
import com.seldeno.sdk.core.ykutil.YeahkaLogUtil;
import com.seldeno.sdk.core.ykview.YKAdsLayout;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

/**
 * 优量汇横幅广告
 */
public class GdtBannerAdapter extends YeahakAdAdapter<YeahkaBannerView> {

    /**
     * A new instance is created on each handle() call, added to the layout in onADReceive, and
     * destroyed and cleared in clean().
     */
    private UnifiedBannerView unifiedBannerView = null;
    /**
     * Stays null until checkAggAdListener finds a listener, and is then reused.
     */
    private IYeahkaAdListener iAdListener = null;

    /**
     * Returns true once a listener is cached, fetching it from the layout's config manager cast to
     * IYeahkaAdListenerManager. Returns false without caching when the layout is gone or the
     * manager has no listener, so the next call tries the lookup again.
     */
    private boolean checkAggAdListener(){
        if (null==iAdListener){
            final YKAdsLayout adsLayout = adsLayoutReference.get();
            if (null==adsLayout)return false;
            iAdListener = ((IYeahkaAdListenerManager)adsLayout.adsConfigManager).getAdListener();
            if (null==iAdListener){
                return false;
            }
        }
        return true;
    }

    /**
     * Chooses the banner size in pixels in priority order: the layout's expressViewWidth in dp
     * with height width/6.4, then the source's width and height in dp, then the full display width
     * with height width/6.4. For example, a 1080 px display gives a height of round(168.75) = 169.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams(Context context) {
        YeahkaBannerView yeahkaBannerView = adsLayoutReference.get();
        if (null!=yeahkaBannerView){
            float expressViewWidth = yeahkaBannerView.expressViewWidth;
            // A width of 0 or less falls through to the source size.
            if (expressViewWidth>0){
                int width = YKUiUtil.dp2px(expressViewWidth);
                int height = Math.round(width / 6.4f);
                return new FrameLayout.LayoutParams(width, height);
            }
        }
        // Only the width is checked for being positive; the height is converted as given.
        if (null != ration && ration.getWidth() > 0) {
            int width = YKUiUtil.dp2px(ration.getWidth());
            int height = YKUiUtil.dp2px(ration.getHeight());
            return new FrameLayout.LayoutParams(width, height);
        } else {
            Point size = new Point();
            // The context must be an Activity, because the cast throws ClassCastException for any
            // other Context.
            Activity activity = (Activity) context;
            activity.getWindowManager().getDefaultDisplay().getSize(size);
            return new FrameLayout.LayoutParams(size.x, Math.round(size.x / 6.4f));
        }
    }


    @Override
    protected int networkType() {
        // Network type code for this adapter; the interstitial adapter returns 156.
        return 151;
    }

    @Override
    public void initAdapter(YeahkaBannerView yeahkaBannerView, YeahkaAdSourceData ration) {

    }

    @Override
    public void handle() {
        YeahkaLogUtil.d("展示优量汇Banner广告");
        final YeahkaBannerView adsLayout = adsLayoutReference.get();
        // Returns silently, before any request push, if the layout or its activity has already
        // been released.
        if (null == adsLayout) {
            return;
        }
        final Activity activity = adsLayout.activityReference.get();
        if (null == activity) {
            return;
        }
        // The result is ignored; the call only fills the listener cache before any SDK callbacks
        // arrive.
        checkAggAdListener();
        // The request is reported before the ad view is created.
        super.pushOnReq(adsLayout,ration);
        // Each callback only delegates, so the event handling lives in the adapter's public
        // methods below.
        UnifiedBannerADListener bannerADListener = new UnifiedBannerADListener() {
            @Override
            public void onADClicked() {
                GdtBannerAdapter.this.onADClicked();
            }

            @Override
            public void onADCloseOverlay() {
                GdtBannerAdapter.this.onADCloseOverlay();
            }

            @Override
            public void onADClosed() {
                GdtBannerAdapter.this.onADClosed();
            }

            @Override
            public void onADExposure() {
                GdtBannerAdapter.this.onADExposure();
            }

            @Override
            public void onADLeftApplication() {
                GdtBannerAdapter.this.onADLeftApplication();
            }

            @Override
            public void onADOpenOverlay() {
                GdtBannerAdapter.this.onADOpenOverlay();
            }

            @Override
            public void onADReceive() {
                GdtBannerAdapter.this.onADReceive();
            }

            @Override
            public void onNoAD(AdError adError) {
                GdtBannerAdapter.this.onNoAD(adError);
            }
        };
        YeahkaLogUtil.d("优量汇  banner:" + ration.mapper_dsp_media_id + "\t" + ration.mapper_dsp_slot_id);

        // The SDK must be initialized with the media id before the view is created for the slot
        // id.
        GDTInitHelper.init(activity,ration.mapper_dsp_media_id);
        unifiedBannerView = new UnifiedBannerView(activity, ration.mapper_dsp_slot_id, bannerADListener);
        // 设置刷新间隔（要在loadAD之前调用），为0表示不自动刷新
        unifiedBannerView.setRefresh(0);
        // The result arrives asynchronously through onADReceive or onNoAD.
        unifiedBannerView.loadAD();

    }

    @Override
    public void load(YeahkaChannelRegistryManager sdkYCHManager) {
        // Registration through super.load happens only when the banner class is on the classpath;
        // otherwise only an error is logged.
        try {
            Class.forName("com.qq.e.ads.banner2.UnifiedBannerView");
            super.load(sdkYCHManager);
        } catch (ClassNotFoundException e) {
            YeahkaLogUtil.e("优量汇包未导入");
        }

    }

    @Override
    public void clean() {
        // Runs base cleanup first, then destroys the view and clears it, so a second call does
        // nothing further.
        super.clean();
        if (unifiedBannerView != null) {
            unifiedBannerView.destroy();
            unifiedBannerView=null;

        }

    }

    /**
     * The listener and the click push are reached only when both the layout and a listener exist.
     */
    public void onADClicked() {
        YeahkaBannerView adsLayout = adsLayoutReference.get();
        if (null==adsLayout)return;
        YeahkaLogUtil.d("Gdt Banner onADClicked");
        if (checkAggAdListener()){
            iAdListener.onADClicked();
            super.pushOnclick(adsLayout,ration);
        }
    }

    public void onADCloseOverlay() {
        YeahkaLogUtil.d("Gdt Banner onADCloseOverlay");

    }

    /**
     * The layout is marked closed even when no listener is available, and the listener is notified
     * separately.
     */
    public void onADClosed() {
        YeahkaLogUtil.d("Gdt Banner onADClosed");
        final YKAdsLayout adsLayout = adsLayoutReference.get();
        if (null != adsLayout) {
            adsLayout.setClosed(true);
        }
        if (checkAggAdListener()){
            iAdListener.onADClose();
        }
    }

    /**
     * The show push depends only on the layout, and the listener's onADPresent depends only on the
     * listener lookup.
     */
    public void onADExposure() {
        final YeahkaBannerView adsLayout = adsLayoutReference.get();
        if (null != adsLayout) {
            super.pushOnShow(adsLayout,ration);
        }
        YeahkaLogUtil.d("Gdt Banner onADExposure");
        if (checkAggAdListener()){
            iAdListener.onADPresent();
        }

    }


    public void onADLeftApplication() {
        YeahkaLogUtil.d("Gdt Banner onADLeftApplication");

    }

    public void onADOpenOverlay() {
        YeahkaLogUtil.d("Gdt Banner onADOpenOverlay");


    }

    public void onADReceive() {

        // The adapter's request countdown is stopped before the layout check, so it stops even if
        // the layout is gone.
        YeahkaLogUtil.d("onADReceive");
        //停止请求倒计时
        stopAdCountdown();
        final YeahkaBannerView adsLayout = adsLayoutReference.get();
        if (null == adsLayout) {
            return;
        }
        // Old children are removed so that only the newly received banner is displayed.
        adsLayout.stopCountDown();
        adsLayout.removeAllViews();
        adsLayout.addView(unifiedBannerView, getUnifiedBannerLayoutParams(adsLayout.getContext()));
        if (checkAggAdListener()) {
            iAdListener.onADReceive();
        }
        // The response push follows the listener notification and requires the layout.
        super.pushOnResp(adsLayout,ration);
    }

    public void onNoAD(AdError adError) {
        YeahkaLogUtil.d("Gdt Banner onNoAdscode = " + adError.getErrorCode() + " msg =" + adError.getErrorMsg());
        final YKAdsLayout adsLayout = adsLayoutReference.get();
        // Nothing happens unless the layout exists. With another source left, it rotates
        // immediately. Otherwise a listener gets code 10000.
        if (null != adsLayout) {
            if (hasNext()){
                adsLayout.rotateDelay(0);
            }else if (checkAggAdListener()){
                iAdListener.onNoAD(new YKAdMessage(10000,"Gdt NoAd."));
            }
        }

    }

    @Override
    public void timeOut() {

    }


}
