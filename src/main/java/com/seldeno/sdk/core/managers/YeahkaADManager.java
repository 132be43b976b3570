/*
 * Public entry point of the SDK. A singleton runs one-time initialization, switches debug logging
 * and builds banner, interstitial and splash views. Overloads that take a listener attach it
 * before returning. The deprecated forms and the radius overload without a listener return views
 * with no listener set, which the caller attaches through the view. init and setDebug return the
 * instance for chaining.
 */
package com.seldeno.sdk.core.managers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;

import com.seldeno.sdk.core.ads.banner.YeahkaBannerView;
import com.seldeno.sdk.core.ads.interstitial.YeahkaInterstitialView;
import com.seldeno.sdk.core.ads.splash.IYKSplashAdListener;
import com.seldeno.sdk.core.ads.splash.YeahkaSplashView;
import com.seldeno.sdk.core.constants.YKRunMode;
import com.seldeno.sdk.core.pi.IYeahkaAdListener;
import com.seldeno.sdk.core.ykutil.YeahkaLogUtil;

public class YeahkaADManager {
    public static String serviceId;
    public static String merchantId;

    private Context mApp;
    @SuppressLint("StaticFieldLeak")
    private static volatile YeahkaADManager instance;

    private YeahkaADManager(Context context) {
        // The application context is kept rather than the caller's, so no activity is held by the
        // singleton.
        mApp = context.getApplicationContext();
    }

    public static  YeahkaADManager getInstance(Context context) {
        if (instance == null) {
            synchronized (YeahkaADManager.class) {
                if (instance == null) {
                    // Only the context from the first call is used; contexts passed later are
                    // ignored.
                    instance = new YeahkaADManager(context);
                }
            }
        }
        return instance;
    }

    public YeahkaADManager init() {
        // Repeated calls do nothing once YKInitHelper has finished.
        YKInitHelper.getInstance(mApp).init();
        return instance;
    }

    public YeahkaADManager setDebug(YKRunMode runMode){
        // A null runMode turns debug logging off.
        YeahkaLogUtil.isDebug = runMode != null && runMode.getValue();
        return instance;
    }

    public void InitInApplication(Application application) {


    }

    /**
     * 横幅新接口
     *
     * @param width     banner 的宽度
     * @param height    banner 的高度
     * @return YeahkaBannerView
     */
    public YeahkaBannerView getBannerView(Activity activity, String key, String adid, float width, float height, IYeahkaAdListener adlistner) {
        // A zero width or height makes the banner constructor throw IllegalArgumentException; the
        // same holds for every banner overload here.
        YeahkaBannerView bannerView = new YeahkaBannerView(activity, key, adid, width, height);
        bannerView.setAggAdListener(adlistner);
        return bannerView;
    }

    /**
     * 旧接口
     */
    @Deprecated
    public YeahkaBannerView getBannerView(Activity activity, String key, float width, float height, String adid) {
        // Arguments come in the order key, width, height, adid; the radius is 0 and no listener is
        // attached.
        return new YeahkaBannerView(activity, key, adid, width, height);
    }

    /**
     * 带圆角半径的横幅
     *
     * @param height        banner 的高度
     * @param expressRadius 圆角半径
     * @param width         banner 的宽度
     * @return YeahkaBannerView
     */
    public YeahkaBannerView getBannerView(Activity activity, String key, float height, float expressRadius, String adid, float width) {
        // Arguments come in the order height, radius, adid, width, which differs from the listener
        // overload; no listener is attached.
        YeahkaBannerView bannerView = new YeahkaBannerView(activity, key, adid, width, height, expressRadius);
        return bannerView;
    }

    /**
     * 加入半径
     *
     * @param width         banner 的宽度
     * @param height        banner 的高度
     * @param expressRadius 圆角半径
     * @return YeahkaBannerView
     */
    public YeahkaBannerView getBannerView(Activity activity, String key, String adid, float width, float height, float expressRadius, IYeahkaAdListener adlistner) {
        // The radius goes through unchanged as the banner's corner radius, and the listener is
        // attached before the view is returned.
        YeahkaBannerView bannerView = new YeahkaBannerView(activity, key, adid, width, height, expressRadius);
        bannerView.setAggAdListener(adlistner);
        return bannerView;
    }


    /**
     * 获取插屏视图（普通）
     *
     * @param key 广告位key
     */
    public YeahkaInterstitialView getInterstitialView(Activity activity, String key, String adid, IYeahkaAdListener adListener) {
        // The listener is set right after construction, before the caller can add the view or load
        // anything.
        YeahkaInterstitialView interView = new YeahkaInterstitialView(activity, key, adid);
        interView.setAggAdListener(adListener);
        return interView;
    }

    /**
     * 老接口
     */
    @Deprecated
    public YeahkaInterstitialView getInterstitialView(Activity activity, String key, String adid) {
        // Returns the view with no listener; setAggAdListener must be called on it afterwards.
        return new YeahkaInterstitialView(activity, key, adid);
    }


    /**
     * 获取开屏图
     *
     * @param key 广告位key
     */
    public YeahkaSplashView getSplashAdView(Activity activity, View skipView, String key, String adid, IYKSplashAdListener splashAdListener) {
        // A null skipView makes the splash view use the countdown control from its own layout.
        YeahkaSplashView splashView = new YeahkaSplashView(activity, skipView, key, adid);
        splashView.setSplashAdListener(splashAdListener);
        return splashView;
    }


    public YeahkaSplashView getSplashAdView(Activity activity, String key, String adid, IYKSplashAdListener splashAdListener) {
        // Same as the overload above with a null skip view, so the built-in countdown control is
        // used.
        YeahkaSplashView splashView = new YeahkaSplashView(activity, null, key, adid);
        splashView.setSplashAdListener(splashAdListener);
        return splashView;
    }


}
