package com.galnobex.advapi;

/**
 * 开屏广告加载监听器
 */
public interface SplashAdListener {
    /**
     * 开屏广告加载成功。
     */
    void onAdLoaded();

    /**
     * 开屏广告加载失败。
     *
     * @param code 错误码。
     * @param msg  错误消息。
     */
    void onAdFailed(int code,String msg);

    /**
     * 开屏广告展示成功。
     */
    void onAdShow();

    /**
     * 开屏广告被点击。
     */
    void onAdClick();

    /**
     * 开屏广告展示结束。
     */
    void onAdDismissed();
}
