package com.galnobex.advapi;

/**
 * Callbacks from InsertAd. onAdReady arrives only after the ad image has loaded.
 */
public interface InterstitialAdListener {
    /**
     * 广告已准备
     */
    void onAdReady();

    /**
     * 点击广告
     */
    void onAdClick();

    /**
     * 广告调用失败
     *
     * @param code 错误码 3001-sdk未就绪,3002-网络未连接,3003-网络请求失败,3005-暂无广告,其他为服务端返回的错误码
     * @param msg  错误信息
     */
    void onAdFailed(int code, String msg);

    /**
     * 广告展示
     */
    void onAdShow();

    /**
     * 广告消失
     */
    void onAdDismissed();
}
