package com.seldeno.sdk.core.ads.splash;

import androidx.annotation.Keep;

import com.seldeno.sdk.core.constants.YKAdMessage;

/**
 * Splash ad callbacks. YeahkaSplashView hands this to its manager through setSplashAdListener.
 */
@Keep
public interface IYKSplashAdListener {
    /**
     * 开屏拉取广告成功
     */
    void onADPresent();

    /**
     * 开屏广告点击回调
     */
    void onADClicked();

    /**
     * 开屏广告展示失败回调
     *
     * @param adMessage 无广告
     */
    void onNoAD(YKAdMessage adMessage);

    /**
     * 开屏广告关闭回调
     */
    void onADDismissed();

    /**
     * 开屏广告剩余时间回调
     *
     * @param time 剩余时间
     */
    void onADTick(long time);
}
