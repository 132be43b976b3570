package com.yd.saas.ydsdk.api;

import com.yd.saas.base.widget.AdInfo;

/**
 * The price and the source of a loaded ad.
 */
public interface MediaExtraInfo {
    int getECPM();

    default AdInfo getAdInfo() {
        return AdInfo.createEmpty();
    }
}
