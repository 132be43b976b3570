/*
 * Ad-config manager for interstitial ads, built like the banner manager: the class registers
 * itself under type 6 when loaded, getInstance builds a new instance on each call and copies the
 * key into the inherited key field, and isSupportedRation keeps only rations whose converted
 * server type is 6. Missing or failed rations become an onNoAD call on the listener from
 * setAdListener, and are ignored when no listener is set.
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

public class InterstitialManager extends YKAdsConfigManager implements IYeahkaAdListenerManager {

    private IYeahkaAdListener iAdListener;

    static {
        // 6 = interstitial
        addManagerClassByType(6,InterstitialManager.class);
    }

    public static InterstitialManager getInstance(SoftReference<Context> softReference, String key, String iapListTag) {
        InterstitialManager interstitialManager = new InterstitialManager(softReference,key,iapListTag);
        interstitialManager.key = key;
        return interstitialManager;
    }

    @Override
    public IYeahkaAdListener getAdListener() {
        return iAdListener;
    }

    private InterstitialManager(SoftReference<Context> softReference, String key, String iapListTag) {
        super(softReference,key,iapListTag);
    }

    @Override
    public void onNoRation() {
        // Error code 10000 marks the no-ration case; the banner and splash managers use the same
        // code for it.
        onErrorRation(new YKAdMessage(10000,"请联系运营人员配置广告"));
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
        return (ration != null && 6 == YKTransFormUtil.STYPE2CTYPE(ration.getServerAdType()));
    }
}
