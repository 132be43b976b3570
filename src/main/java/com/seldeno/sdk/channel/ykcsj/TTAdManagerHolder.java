/*
 * Initialises the bytedance ad SDK at most once per process and hands out its TTAdManager. Callers
 * must call init before get, because get throws a RuntimeException until the first init has run.
 */
package com.seldeno.sdk.channel.ykcsj;

import android.content.Context;

import com.seldeno.sdk.core.ykutil.YKAggUtil;
import com.seldeno.sdk.core.ykutil.YeahkaLogUtil;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 可以用一个单例来保存TTAdManager实例，在需要初始化sdk的时候调用
 */


public class TTAdManagerHolder {

    /**
     * Set to true after the first successful TTAdSdk.init; after that, init calls with any app key
     * are ignored.
     */
    private static boolean sInit;

    /**
     * 构建配置信息
     */
    private static TTAdConfig buildConfig(Context context, String appKey) {
        // Builds the SDK config. The app name comes from the context, debug logging follows
        // YeahkaLogUtil.isDebug, and multi-process support is turned off.
        return new TTAdConfig.Builder()
                .appId(appKey)
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName(YKAggUtil.getAppName(context))
                .titleBarTheme(-1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示,若设置为false则会导致通知栏不显示下载进度
                .debug(YeahkaLogUtil.isDebug) //随日志调试开关打开，可以通过日志排查问题
                .directDownloadNetworkType(
                )//允许直接下载的网络状态集合
                .supportMultiProcess(false)//是否支持多进程，true支持
                .needClearTaskReset()
                .build();
    }

    /**
     * 初始化穿山甲sdk，尽可能提前，否则会影响首个广告的填充效果
     *
     * @param context 上下文
     */
    private static void doInit(Context context, String appKey) {
        if (!sInit) {
            TTAdSdk.init(context, buildConfig(context, appKey));
            sInit = true;
        }
    }

    /**
     * 获取TTAdManager单例
     */
    public static TTAdManager get() {
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        // Reached only after init has run at least once in this process.
        return TTAdSdk.getAdManager();
    }

    /**
     * 初始化穿山甲sdk，只会初始化一次
     */
    public static void init(Context context, String appKey) {
        doInit(context, appKey);
    }
}
