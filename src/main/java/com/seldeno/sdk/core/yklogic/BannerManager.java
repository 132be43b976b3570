/*
 * Ad-config manager for banner ads: a static block registers the class under type 1, and
 * isSupportedRation accepts only rations whose server ad type converts to 1. Instances come only
 * from getInstance, since the constructor is private. Failures, including the no-ration case, go
 * as onNoAD to the listener set by setAdListener; with no listener they are dropped.
 */
package com.seldeno.sdk.core.yklogic;

import android.content.Context;

import com.seldeno.sdk.core.constants.YKAdMessage;
import com.seldeno.sdk.core.managers.YKAdsConfigManager;
import com.seldeno.sdk.core.model.YKRation;
import com.seldeno.sdk.core.pi.IYeahkaAdListener;
import com.seldeno.sdk.core.pi.IYeahkaAdListenerManager;
import com.seldeno.sdk.core.ykutil.YKTransFormUtil;

import java.lang.ref.SoftReference;

public class BannerManager extends YKAdsConfigManager implements IYeahkaAdListenerManager {

    private IYeahkaAdListener iAdListener = null;

    private String key;

    static {
        // 1 = banner
        addManagerClassByType(1,BannerManager.class);
    }

    public static BannerManager getInstance(SoftReference<Context> softReference, String key, String iapListTag) {
        BannerManager trueCBManager = new BannerManager(softReference,key,iapListTag);
        trueCBManager.key = key;
        return trueCBManager;
    }

    @Override
    public IYeahkaAdListener getAdListener() {
        return iAdListener;
    }

    private BannerManager(SoftReference<Context> softReference, String key, String iapListTag) {
        super(softReference,key,iapListTag);
    }

    @Override
    public void onNoRation() {
        onErrorRation(new YKAdMessage(10000,"请联系运营处理！"));
    }

    @Override
    public void onErrorRation(YKAdMessage adMessage) {
        if(iAdListener != null){
            iAdListener.onNoAD(adMessage);
        }
    }


    @Override
    public void setAdListener(IYeahkaAdListener iAdListener) {
        this.iAdListener = iAdListener;
    }

    @Override
    public boolean isSupportedRation(YKRation ration) {
        // Null rations are rejected before the conversion call is made.
        return (ration != null && 1 == YKTransFormUtil.STYPE2CTYPE(ration.getServerAdType()));
    }

}
