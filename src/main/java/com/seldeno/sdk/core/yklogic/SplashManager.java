/*
 * Ad-config manager for splash ads, registered under type 3 at class load and accepting only
 * rations whose converted server type is 3. Unlike the banner and interstitial managers, it
 * reports failures to an IYKSplashAdListener through onNoAD, and getInstance returns null for a
 * null key instead of building an instance.
 */
package com.seldeno.sdk.core.yklogic;

import android.content.Context;

import com.seldeno.sdk.core.ads.splash.IYKSplashAdListener;
import com.seldeno.sdk.core.constants.YKAdMessage;
import com.seldeno.sdk.core.managers.YKAdsConfigManager;
import com.seldeno.sdk.core.model.YKRation;
import com.seldeno.sdk.core.pi.IYKSplashManager;
import com.seldeno.sdk.core.ykutil.YKTransFormUtil;

import java.lang.ref.SoftReference;

public class SplashManager extends YKAdsConfigManager implements IYKSplashManager {

    private IYKSplashAdListener splashAdListener = null;

    static {
        // 3 = splash
        addManagerClassByType(3,SplashManager.class);
    }

    public static SplashManager getInstance(SoftReference<Context> softReference, String key, String iapListTag) {
        // Callers must check the result for null, since a null key yields no manager rather than
        // an exception.
        if(key==null){
            return null;
        }
        return new SplashManager(softReference,key,iapListTag);
    }

    private SplashManager(SoftReference<Context> softReference, String key, String iapListTag) {
        super(softReference,key,iapListTag);
    }

    @Override
    public boolean isSupportedRation(YKRation ration) {
        return (ration != null && 3 == YKTransFormUtil.STYPE2CTYPE(ration.getServerAdType()));
    }

    @Override
    public IYKSplashAdListener getSplashAdListener() {
        return splashAdListener;
    }

    @Override
    public void setSplashAdListener(IYKSplashAdListener splashAdListener) {
        this.splashAdListener = splashAdListener;
    }

    @Override
    public void onNoRation() {
        onErrorRation(new YKAdMessage(10000,"请联系运营人员配置广告"));
    }

    @Override
    public void onErrorRation(YKAdMessage adMessage) {
        // With no splash listener set, the error from onNoRation or any other caller is discarded
        // without any report.
        if(splashAdListener != null){
            splashAdListener.onNoAD(adMessage);
        }
    }
}
