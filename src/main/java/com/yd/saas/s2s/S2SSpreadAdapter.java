package com.yd.saas.s2s;

import com.yd.saas.base.adapter.MixNativeHandler;
import com.yd.saas.base.annotation.Advertiser;
import com.yd.saas.base.inner.spread.InnerNativeSpreadAdapter;
import com.yd.saas.s2s.mixNative.S2SMixNativeHandler;

/**
 * Splash of the in-house S2S demand (adv_id 5), drawn from its native ad.
 */
@Advertiser(5)
public class S2SSpreadAdapter extends InnerNativeSpreadAdapter {

    @Override
    public MixNativeHandler loadNativeHandler() {
        return new S2SMixNativeHandler();
    }
}
