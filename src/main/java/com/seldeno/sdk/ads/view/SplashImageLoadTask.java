/*
 * Decodes the splash creative on the splash's scheduler thread and reports receipt. It then posts
 * a block to the splash's updateHandler that shows the image, resets and starts the countdown,
 * tracks the impression and reports presentation. The bitmap is kept in the splash's bitmap field,
 * and the posted block reads it from there.
 */
package com.seldeno.sdk.ads.view;

import com.seldeno.sdk.ads.models.bean.YKAdResponse;
import com.seldeno.sdk.core.ykutil.YKAggUtil;
import com.seldeno.sdk.core.ykutil.YeahkaLogUtil;

final class SplashImageLoadTask implements Runnable {
    final YeahkaSplash splash;
    final String url;
    final YKAdResponse.AdsBean bean;

    SplashImageLoadTask(YeahkaSplash splash, String url, YKAdResponse.AdsBean bean) {
        this.splash = splash;
        this.url = url;
        this.bean = bean;
    }

    public void run() {
        // Background Code
        try {

            splash.bitmap = YKAggUtil.createBitmap(url);
            if (splash.bitmap == null) {
                splash.onNoAd("no Ad");
                return;
            } else {
                if (splash.iAdListener != null)
                    splash.iAdListener.onADReceive();
            }


            splash.updateHandler.post(new Runnable() {
                public void run() {
                    //使UI运行在主线程
                    splash.imageContent.setImageBitmap(splash.bitmap);
                    // Resetting refreshTime to countDownTime here makes a length given through
                    // setRefreshTime before the load the starting point of the countdown.
                    splash.refreshTime = splash.countDownTime;
                    splash.doImpressionTrack(bean.getImpression_url());
                    splash.refreshCountDown();
                    if (splash.iAdListener != null) {
                        splash.iAdListener.onADPresent();
                    }
                }
            });

            splash.updateHandler.sendEmptyMessage(0);

        } catch (Exception ioError) {
            ioError.printStackTrace();
            YeahkaLogUtil.e("聚量开屏广告： 获取资源错误  code = " + ioError.toString());
            splash.onNoAd(ioError.getMessage());
        }
    }
}
