/*
 * Interstitial ad view: it attaches the InterstitialManager obtained for the activity, key and
 * adid. setAggAdListener forwards the caller's listener to that manager, and getType reports type
 * code 6.
 */
package com.seldeno.sdk.core.ads.interstitial;

import android.app.Activity;

import androidx.annotation.Keep;

import com.seldeno.sdk.core.pi.IYeahkaAdListener;
import com.seldeno.sdk.core.yklogic.InterstitialManager;
import com.seldeno.sdk.core.ykview.YKAdsLayout;

import java.lang.ref.SoftReference;

@Keep
public class YeahkaInterstitialView extends YKAdsLayout<InterstitialManager> {


    public YeahkaInterstitialView(Activity activity, String key, String adid) {
        super(activity, key, adid);
        initManager(InterstitialManager.getInstance(new SoftReference<>(activity), key, adid));
    }

    /**
     * The manager is set in the constructor, so this can be called at any time after construction.
     */
    public void setAggAdListener(IYeahkaAdListener adListener) {
        adsConfigManager.setAdListener(adListener);
    }

    @Override
    public int getType() {
        //插屏
        return 6;
    }
}
