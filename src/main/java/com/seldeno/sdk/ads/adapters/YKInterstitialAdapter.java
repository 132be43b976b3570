/*
 * Adapts an interstitial ad view to the SDK's adapter base class, following the same flow as the
 * banner adapter. handle builds the ad on the UI thread, sized from the source data, makes this
 * adapter its listener and adds it to the host view. Clicks, shows and fills are recorded through
 * the base class. Clicks, shows and closes are forwarded to the app's listener, posted on the host
 * view. Closing marks the host closed and detaches it from its parent. A no-ad result rotates to
 * the next source when the base class has one. clean destroys the ad.
 */
package com.seldeno.sdk.ads.adapters;

import android.app.Activity;
import android.view.ViewGroup;

import com.seldeno.sdk.ads.view.YeahkaInterstitialAd;
import com.seldeno.sdk.core.YeahakAdAdapter;
import com.seldeno.sdk.core.ads.interstitial.YeahkaInterstitialView;
import com.seldeno.sdk.core.constants.YKAdMessage;
import com.seldeno.sdk.core.managers.YeahkaChannelRegistryManager;
import com.seldeno.sdk.core.model.YeahkaAdSourceData;
import com.seldeno.sdk.core.pi.IYeahkaAdListener;
import com.seldeno.sdk.core.pi.IYeahkaAdListenerManager;
import com.seldeno.sdk.core.ykutil.YeahkaLogUtil;

import java.util.Hashtable;

public class YKInterstitialAdapter extends YeahakAdAdapter<YeahkaInterstitialView> implements IYeahkaAdListener {
    private static final String TAG = "聚量插屏广告：";
    private IYeahkaAdListener iAdListener;
    private YeahkaInterstitialAd interstitialAD;

    /**
     * Caches the listener once the config manager returns one; returns false and retries on the
     * next call while it is null. Assumes adsConfigManager implements IYeahkaAdListenerManager.
     */
    public boolean checkAdListener(YeahkaInterstitialView views){
        if(this.iAdListener==null){
            IYeahkaAdListenerManager adListenerManager= (IYeahkaAdListenerManager) views.adsConfigManager;
            iAdListener=adListenerManager.getAdListener();
            return iAdListener!=null;
        }

        return true;
    }
    /**
     * Both fields start null; the ad is created in handle and the listener on first use.
     */
    public YKInterstitialAdapter() {
        super();
        interstitialAD=null;
        iAdListener=null;
    }

    @Override
    public void initAdapter(YeahkaInterstitialView view, YeahkaAdSourceData ration) {

    }

    @Override
    public int networkType() {
        return 166;
    }

    @Override
    public void clean() {
        super.clean();
        if(null!=interstitialAD){
            interstitialAD.destroy();
            interstitialAD=null;
        }
    }

    @Override
    public void handle() {
        super.handle();
        YeahkaLogUtil.d(TAG+"开始加载");
        final YeahkaInterstitialView view = adsLayoutReference.get();
        if (view == null) {
            return;
        }
        // Without a host view or its activity, no ad is created.
        final Activity activity = view.activityReference.get();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Hashtable<String, Float> hashtable = new Hashtable<String, Float>();
                // Width and height come from the source data and are cast to float for the size
                // map.
                hashtable.put("width", (float) ration.getWidth());
                hashtable.put("height", (float) ration.getHeight());

                interstitialAD = new YeahkaInterstitialAd(activity, ration.appKey, ration.adid, hashtable);
                // The listener is set before the ad is added to the host, unlike the banner
                // adapter.
                interstitialAD.setAggAdListener(YKInterstitialAdapter.this);

                view.addView(interstitialAD);
            }
        });


    }

    @Override
    public void load(YeahkaChannelRegistryManager registryManager) {
        try {
            super.load(registryManager);
        } catch (Exception e) {
            // Exceptions from the base load are logged and swallowed, so callers of load never see
            // them.
            YeahkaLogUtil.e(TAG+" load failed e = "+e.toString());
        }
    }

    @Override
    public void timeOut() {
        // A timeout goes through onNoAD with code -1, so it rotates or reports like a real no-ad
        // result.
        YKAdMessage adMessage = new YKAdMessage(-1, TAG+"请求超时");
        onNoAD(adMessage);
    }

    @Override
    public void onADClicked() {
        YeahkaLogUtil.d(TAG+"onADClicked");
        final YeahkaInterstitialView view = adsLayoutReference.get();
        if (view == null) {
            return;
        }
        // The click is recorded through the base class before the app callback is posted.
        super.pushOnclick(view, ration);
        if (checkAdListener(view)) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    iAdListener.onADClicked();
                }
            });
        }
    }

    @Override
    public void onADClose() {
        YeahkaLogUtil.d(TAG+"onADClose");
        final YeahkaInterstitialView view = adsLayoutReference.get();
        if (view == null) {
            return;
        }
        // The host is marked closed and removed from its parent before the app hears onADClose.
        view.setClosed(true);

        if(view.getParent()!=null){
            ((ViewGroup)view.getParent()).removeView(view);
        }


        if (checkAdListener(view)) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    iAdListener.onADClose();
                }
            });
        }
    }

    @Override
    public void onADDismissed() {
        // Dismiss and left-application events are only logged, not forwarded.
        YeahkaLogUtil.d(TAG+"onADDismissed");
    }

    @Override
    public void onADLeftApplication() {
        YeahkaLogUtil.d(TAG+"onADLeftApplication");
    }

    @Override
    public void onADPresent() {
        YeahkaLogUtil.d(TAG+"onADPresent");
        final YeahkaInterstitialView view = adsLayoutReference.get();
        if (view == null) {
            return;
        }
        // The show is recorded through the base class, then the app callback is posted on the host
        // view.
        super.pushOnShow(view, ration);
        if (checkAdListener(view)) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    iAdListener.onADPresent();
                }
            });
        }
    }

    @Override
    public void onADReceive() {
        YeahkaLogUtil.d(TAG+"onAdReceive" );
        stopAdCountdown();
        final YeahkaInterstitialView view = adsLayoutReference.get();
        if (view == null) {
            return;
        }
        // Stops the host countdown and records the fill; the app listener is not called from here.
        view.stopCountDown();
        super.pushOnFill(view, ration);
    }

    @Override
    public void onNoAD(final YKAdMessage adMessage) {
        if (adMessage != null) {
            YeahkaLogUtil.d(TAG+"onNoAds : code" + adMessage.getCode() + "\tmsg: " + adMessage.getMsg());
        }
        final YeahkaInterstitialView view = adsLayoutReference.get();
        if (view == null) {
            return;
        }

        // Both the rotation and the final report sit behind the listener check, so with no
        // listener neither happens.
        if(checkAdListener(view)){
            // hasNext comes from the base class; when it is true, rotateDelay(0) moves to the next
            // source at once instead of reporting.
            if(!hasNext()){
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        iAdListener.onNoAD(adMessage);
                    }
                });
            }else{
                view.rotateDelay(0);
            }
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Ticks are only logged and are not forwarded to the app listener.
        YeahkaLogUtil.d(TAG+"onTick : "+millisUntilFinished);
    }
}
