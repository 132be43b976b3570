/*
 * Requests an interstitial from the com.qq.e ad SDK for a YeahkaInterstitialView and shows it as
 * soon as it arrives. handle() releases any previous ad, initializes the SDK with the media id,
 * creates a UnifiedInterstitialAD for the slot id with a listener that forwards each event to an
 * adapter method, and starts the load. adReceive attaches the download-confirm listener and shows
 * the ad. noAd, which timeOut also calls, rotates to the next source or reports failure. The
 * listener is looked up lazily and cached in iAdListener, and each callback rechecks
 * adsLayoutReference for null.
 */
package com.seldeno.sdk.channel.ykgdt;

import android.app.Activity;

import com.seldeno.sdk.core.YeahakAdAdapter;
import com.seldeno.sdk.core.ads.interstitial.YeahkaInterstitialView;
import com.seldeno.sdk.core.constants.YKAdMessage;
import com.seldeno.sdk.core.managers.YeahkaChannelRegistryManager;
import com.seldeno.sdk.core.model.YeahkaAdSourceData;
import com.seldeno.sdk.core.pi.IYeahkaAdListener;
import com.seldeno.sdk.core.pi.IYeahkaAdListenerManager;
import com.seldeno.sdk.core.ykutil.YeahkaLogUtil;
import com.seldeno.sdk.core.ykview.YKAdsLayout;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public class GdtInterstitialAdapter extends YeahakAdAdapter<YeahkaInterstitialView> {

    /**
     * Prefix for this adapter's log messages and for the timeout error text.
     */
    private static final String TAG = "优量汇插屏广告:";


    /**
     * Only one instance is kept: handle() closes and destroys the old one before creating another,
     * and clean() destroys it.
     */
    private UnifiedInterstitialAD unifiedInterstitialAD = null;
    private IYeahkaAdListener iAdListener;


    @Override
    protected int networkType() {
        // Network type code for this adapter; the banner adapter returns 151.
        return 156;
    }


    @Override
    public void initAdapter(YeahkaInterstitialView yeahkaInterstitialView, YeahkaAdSourceData ration) {

    }

    @Override
    public void handle() {
        super.handle();
        YeahkaLogUtil.d("开始加载优量汇插屏广告:");
        final YeahkaInterstitialView adsLayout = adsLayoutReference.get();
        // The base handle() runs first; after that, a released layout or activity ends the call
        // before any request push.
        if (null==adsLayout)return;
        final Activity activity = adsLayout.activityReference.get();

        if (null == activity) {
            return;
        }
        // A repeated handle() call first closes and destroys the earlier ad, so only one live ad
        // remains.
        if (unifiedInterstitialAD != null) {
            unifiedInterstitialAD.close();
            unifiedInterstitialAD.destroy();
            unifiedInterstitialAD = null;
        }
        // The result is ignored; the call only fills the listener cache before any SDK callbacks
        // arrive.
        checkAggAdListener();
        super.pushOnReq(adsLayout,ration);

        YeahkaLogUtil.d(TAG+ration.mapper_dsp_media_id + "\t" + ration.mapper_dsp_slot_id);


        GDTInitHelper.init(activity,ration.mapper_dsp_media_id);
        // The SDK callbacks map to differently named adapter methods, for example onADReceive to
        // adReceive and onNoAD to noAd.
        unifiedInterstitialAD = new UnifiedInterstitialAD(activity, ration.mapper_dsp_slot_id, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                GdtInterstitialAdapter.this.adReceive();

            }

            @Override
            public void onVideoCached() {
                GdtInterstitialAdapter.this.videoCached();

            }

            @Override
            public void onNoAD(AdError adError) {
                GdtInterstitialAdapter.this.noAd(adError);

            }

            @Override
            public void onADOpened() {
                GdtInterstitialAdapter.this.adOpened();

            }

            @Override
            public void onADExposure() {
                GdtInterstitialAdapter.this.adExposure();

            }

            @Override
            public void onADClicked() {
                GdtInterstitialAdapter.this.adClicked();
            }

            @Override
            public void onADLeftApplication() {
                GdtInterstitialAdapter.this.adLeftApplication();

            }

            @Override
            public void onADClosed() {
                GdtInterstitialAdapter.this.adClosed();

            }
        });
        // The load is asynchronous, and the outcome arrives through adReceive or noAd.
        unifiedInterstitialAD.loadAD();

    }


    @Override
    public void load(YeahkaChannelRegistryManager sdkYCHManager) {
        // Registration through super.load happens only when the interstitial class is on the
        // classpath; otherwise the exception is logged.
        try {
            Class.forName("com.qq.e.ads.interstitial2.UnifiedInterstitialAD");
            super.load(sdkYCHManager);
        } catch (ClassNotFoundException e) {
            YeahkaLogUtil.e(TAG+"未导入 failed e = "+e.toString());
        }
    }

    @Override
    public void clean() {
        // Unlike handle(), this destroys the ad without calling close() first.
        super.clean();
        if (null != unifiedInterstitialAD) {
            unifiedInterstitialAD.destroy();
            unifiedInterstitialAD=null;
        }

    }

    @Override
    public void timeOut() {
        // A timeout takes the same path as a no-fill with error code -1, so it leads to rotation
        // or a code 10000 report.
        noAd(new AdError(-1,TAG+"请求超时"));
    }

    /**
     * A single shared instance, attached to the ad in adReceive before show().
     */
    private final GDTDownloadConfirmListener gdtDownloadConfirmListener = new GDTDownloadConfirmListener();

    /**
     * Same lookup as the banner adapter: the listener is cached on success, and a false result
     * leaves the cache empty so the next call retries.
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


    public void adClicked() {
        YeahkaLogUtil.d(TAG+"adClicked");
        final YeahkaInterstitialView adsLayout = adsLayoutReference.get();
        if (null==adsLayout)return;

        // The listener and the click push are reached only when both the layout and a listener
        // exist.
        if (checkAggAdListener()){
            iAdListener.onADClicked();
            super.pushOnclick(adsLayout,ration);
        }

    }

    public void adClosed() {
        YeahkaLogUtil.d(TAG+"adClosed");
        final YKAdsLayout adsLayout = adsLayoutReference.get();

        // The closed flag is set whenever the layout exists, independently of whether a listener
        // is found.
        if (null != adsLayout) {
            adsLayout.setClosed(true);
        }
        if (checkAggAdListener()){
            iAdListener.onADClose();
        }
        YeahkaLogUtil.d("Gdt Interstitial onADClosed");
    }

    public void adExposure() {
        YeahkaLogUtil.d(TAG+"adExposure");
        final YeahkaInterstitialView adsLayout = adsLayoutReference.get();
        if (null==adsLayout)return;
        // The response and show pushes are sent together here, and only after a successful
        // listener lookup; the fill push is sent earlier in adReceive.
        if (checkAggAdListener()) {
            iAdListener.onADPresent();
            super.pushOnResp(adsLayout,ration);
            super.pushOnShow(adsLayout,ration);
        }
    }

    public void adLeftApplication() {
        YeahkaLogUtil.d(TAG+"adLeftApplication");
        // There is no layout check here; only the listener is needed.
        if (checkAggAdListener()){
            iAdListener.onADLeftApplication();
        }
    }

    public void adOpened() {
        YeahkaLogUtil.d(TAG+"adOpened");


    }

    public void adReceive() {
        YeahkaLogUtil.d(TAG+" onAdReceive");
        //停止请求倒计时
        stopAdCountdown();
        if (null != unifiedInterstitialAD) {
            // The confirm listener is set before show(), so the displayed ad already has it.
            unifiedInterstitialAD.setDownloadConfirmListener(gdtDownloadConfirmListener);
            unifiedInterstitialAD.show();
        }
        if (checkAggAdListener()){
            iAdListener.onADReceive();
        }
        final YeahkaInterstitialView adsLayout = adsLayoutReference.get();
        // The layout countdown stop and the fill push both require the layout.
        if (null != adsLayout) {
            adsLayout.stopCountDown();
            super.pushOnFill(adsLayout,ration);
        }

    }

    public void noAd(AdError adError) {
        YeahkaLogUtil.e(TAG+" onNoAdscode = " + adError.getErrorCode() + " msg =" + adError.getErrorMsg());
        final YKAdsLayout adsLayout = adsLayoutReference.get();
        if (null == adsLayout) {
            return;
        }
        // Both rotation and the failure report require a successful listener lookup, so without a
        // listener nothing happens, even when other sources remain.
        if (checkAggAdListener()) {
            if (hasNext()) {
                // With another source left, the layout rotates immediately; otherwise the listener
                // gets code 10000.
                adsLayout.rotateDelay(0);
            } else {
                iAdListener.onNoAD(new YKAdMessage(10000,"onNoAds"));
            }
        }

    }

    public void videoCached() {
        YeahkaLogUtil.d(TAG+"onVideoCached");
    }


}
