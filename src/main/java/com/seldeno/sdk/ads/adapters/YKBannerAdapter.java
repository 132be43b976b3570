/*
 * Adapts a banner ad view to the SDK's adapter base class. handle builds the banner on the UI
 * thread, sizes it from the host view's width, height and corner radius, adds it to the host and
 * registers this adapter as its listener. Banner callbacks record clicks, shows and fills through
 * the base class push methods, then forward to the app's listener by posting on the host view. A
 * no-ad result or timeout rotates to the next source while the manager has one; only the last
 * failure reaches the app. clean destroys the banner.
 */
package com.seldeno.sdk.ads.adapters;

import android.app.Activity;

import com.seldeno.sdk.ads.view.YeahkaBanner;
import com.seldeno.sdk.core.YeahakAdAdapter;
import com.seldeno.sdk.core.ads.banner.YeahkaBannerView;
import com.seldeno.sdk.core.constants.YKAdMessage;
import com.seldeno.sdk.core.managers.YeahkaChannelRegistryManager;
import com.seldeno.sdk.core.model.YeahkaAdSourceData;
import com.seldeno.sdk.core.pi.IYeahkaAdListener;
import com.seldeno.sdk.core.pi.IYeahkaAdListenerManager;
import com.seldeno.sdk.core.ykutil.YeahkaLogUtil;
import com.seldeno.sdk.core.ykview.YKAdsLayout;

import java.util.Hashtable;

public class YKBannerAdapter extends YeahakAdAdapter<YeahkaBannerView> implements IYeahkaAdListener {

    private static final String TAG = "聚量Banner广告：";
    private YeahkaBanner banner = null;
    /**
     * App listener, fetched lazily from the host layout's config manager by checkAdListener.
     */
    private IYeahkaAdListener iAdListener = null;

    @Override
    public void initAdapter(YeahkaBannerView adsLayout, YeahkaAdSourceData ration) {

    }

    /**
     * Caches the listener on first success; while the manager returns null it returns false, so
     * later callbacks try again. Assumes adsConfigManager implements IYeahkaAdListenerManager,
     * since the cast would otherwise throw.
     */
    public boolean checkAdListener(YKAdsLayout adsLayout){
        if(this.iAdListener==null){
            IYeahkaAdListenerManager adListenerManager= (IYeahkaAdListenerManager) adsLayout.adsConfigManager;
            iAdListener=adListenerManager.getAdListener();
            return iAdListener!=null;
        }

        return true;
    }

    @Override
    public int networkType() {
        return 161;
    }

    @Override
    public void clean() {
        // The base class cleans up first; the banner is then destroyed and nulled, so a second
        // clean does nothing more.
        super.clean();
        if(null!=banner){
            banner.destroy();
            banner=null;
        }
    }

    @Override
    public void handle() {
        super.handle();
        YeahkaLogUtil.e("开始加载聚量Banner广告：");
        // If the host view or its activity is gone, no banner is created.
        final YeahkaBannerView adView = adsLayoutReference.get();
        if (adView == null) {
            return;
        }
        Activity activity = adView.activityReference.get();
        if (activity == null) {
            return;
        }

        // The banner is created and added on the UI thread because both steps touch views.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Hashtable<String, Float> hashtable = new Hashtable<String, Float>();
                YeahkaBannerView bannerView = adsLayoutReference.get();
                // When the host view is gone by the time this runs, the size map stays empty and
                // the corner radius is 0.
                float corner=0;
                if(bannerView!=null){
                    corner=bannerView.radius;

                    hashtable.put("width", bannerView.expressViewWidth);
                    hashtable.put("height", bannerView.expressViewHeight);
                }

                banner = new YeahkaBanner(activity, ration.appKey, ration.adid, hashtable,corner);

                if(bannerView!=null){
                    bannerView.addView(banner);
                }
                // The adapter becomes the banner's listener only after the banner is added to the
                // host.
                banner.setAggAdListener(YKBannerAdapter.this);

            }
        });
    }

    @Override
    public void load(YeahkaChannelRegistryManager registryManager) {
        // Exceptions from the base load are logged and swallowed, so callers of load never see
        // them.
        try {
            super.load(registryManager);
        } catch (Exception e) {
            YeahkaLogUtil.e("聚量Banner广告：failed e = " + e.toString());
        }
    }

    @Override
    public void timeOut() {
        // A timeout is treated as a no-ad result with code -1, so it follows the same
        // rotate-or-report path.
        YKAdMessage adMessage = new YKAdMessage(-1, "聚量Banner广告：请求超时");
        onNoAD(adMessage);
    }

    @Override
    public void onADClicked() {
        YeahkaLogUtil.d("聚量Banner广告：onADClicked");
        final YeahkaBannerView adsView = adsLayoutReference.get();
        if (adsView == null)
            return;
        // The click is recorded through the base class before the app is told; the app callback is
        // posted to the host view's queue.
        super.pushOnclick(adsView, ration);

        if (checkAdListener(adsView)) {
            adsView.post(new Runnable() {
                @Override
                public void run() {
                    iAdListener.onADClicked();
                }
            });
        }
    }

    @Override
    public void onADDismissed() {
        YeahkaLogUtil.d("聚量Banner广告：onADDismissed");
        final YeahkaBannerView adsView = adsLayoutReference.get();
        if (adsView == null)
            return;
        if (checkAdListener(adsView)) {
            adsView.post(new Runnable() {
                @Override
                public void run() {
                    iAdListener.onADDismissed();
                }
            });
        }
    }

    @Override
    public void onADPresent() {
        YeahkaLogUtil.d("聚量Banner广告：onAdPresent");
        final YeahkaBannerView adsView = adsLayoutReference.get();
        if (adsView == null)
            return;
        super.pushOnShow(adsView, ration);
        if (checkAdListener(adsView)) {
            adsView.post(new Runnable() {
                @Override
                public void run() {
                    iAdListener.onADPresent();
                }
            });
        }
    }

    @Override
    public void onADReceive() {
        YeahkaLogUtil.d("聚量Banner广告：onADReceive");
        // stopAdCountdown is empty in this adapter; the host view's own countdown is stopped
        // before the fill is recorded.
        stopAdCountdown();
        final YeahkaBannerView adsView = adsLayoutReference.get();
        if (adsView == null)
            return;
        adsView.stopCountDown();

        super.pushOnFill(adsView, ration);
        if (checkAdListener(adsView)) {
            adsView.post(new Runnable() {
                @Override
                public void run() {
                    iAdListener.onADReceive();
                }
            });
        }
    }

    @Override
    public void onNoAD(final YKAdMessage adMessage) {

        if(null!=adMessage){
            YeahkaLogUtil.e("聚量Banner广告：onNoAD  code "+adMessage.getCode()+"\tmsg"+adMessage);
        }
        final YeahkaBannerView adsView = adsLayoutReference.get();
        if (adsView == null)
            return;
        // When the manager has another source, rotateDelay(0) moves to it and the app is not told;
        // onNoAD reaches the app only after the last source fails.
        if(adsView.getManager().hasNext()){
            adsView.rotateDelay(0);
        }else if (checkAdListener(adsView)) {
            adsView.post(new Runnable() {
                @Override
                public void run() {
                    iAdListener.onNoAD(adMessage);
                }
            });
        }
    }

    /**
     * Left-application, countdown and close callbacks are ignored by this adapter.
     */
    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void startAdCountdown() {

    }

    @Override
    public void stopAdCountdown() {

    }

    @Override
    public void onADClose() {

    }

    @Override
    public void onTick(final long millisUntilFinished) {
        // Passes the remaining milliseconds through unchanged to the app listener.
        final YeahkaBannerView adsView = adsLayoutReference.get();
        if (adsView == null)
            return;
        if (checkAdListener(adsView)) {
            adsView.post(new Runnable() {
                @Override
                public void run() {
                    iAdListener.onTick(millisUntilFinished);
                }
            });
        }
    }
}
