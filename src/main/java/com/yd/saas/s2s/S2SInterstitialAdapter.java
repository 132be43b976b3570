package com.yd.saas.s2s;

import com.yd.saas.base.adapter.MixNativeHandler;
import com.yd.saas.base.annotation.Advertiser;
import com.yd.saas.base.inner.interstitial.InnerNativeInterstitialAdapter;
import com.yd.saas.s2s.mixNative.S2SMixNativeHandler;

/**
 * Interstitial of the in-house S2S demand (adv_id 5), drawn from its native ad.
 */
@Advertiser(5)
public class S2SInterstitialAdapter extends InnerNativeInterstitialAdapter {

    @Override
    public MixNativeHandler loadNativeHandler() {
        return new S2SMixNativeHandler();
    }
}
