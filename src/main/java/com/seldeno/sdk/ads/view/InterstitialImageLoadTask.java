/*
 * Decodes the interstitial creative on the ad's scheduler thread. On success it posts a block to
 * the ad's updateHandler that sets the image, reveals the close button and logo, tracks the
 * impression and reports presentation. It works directly on the ad's package-visible views, so the
 * ad's initialize must have run first.
 */
package com.seldeno.sdk.ads.view;

import android.graphics.Bitmap;
import android.view.View;

import com.seldeno.sdk.ads.models.bean.YKAdResponse;
import com.seldeno.sdk.core.constants.YKAdMessage;
import com.seldeno.sdk.core.ykutil.YKAggUtil;
import com.seldeno.sdk.core.ykutil.YeahkaLogUtil;

final class InterstitialImageLoadTask implements Runnable {
    final YeahkaInterstitialAd ad;
    final String url;
    final YKAdResponse.AdsBean bean;

    InterstitialImageLoadTask(YeahkaInterstitialAd ad, String url, YKAdResponse.AdsBean bean) {
        this.ad = ad;
        this.url = url;
        this.bean = bean;
    }

    public void run() {
        try {
            final Bitmap bitmap = YKAggUtil.createBitmap(url);
            // A failed decode reports onNoAD from the loading thread and posts nothing, so the
            // close button and logo are never revealed.
            if (bitmap == null) {
                if (ad.iAdListener != null)
                    ad.iAdListener.onNoAD(new YKAdMessage(10000, "NO ADS"));
                return;
            }

            ad.updateHandler.post(new Runnable() {
                public void run() {
                    //使UI运行在主线程
                    ad.image_content.setImageBitmap(bitmap);
                    ad.close_btn.setVisibility(View.VISIBLE);
                    ad.ad_logo.setVisibility(View.VISIBLE);
                    ad.doImpressionTrack(bean.getImpression_url());
                    if (ad.iAdListener != null)
                        ad.iAdListener.onADPresent();
                }
            });
        } catch (Exception error) {
            error.printStackTrace();
            YeahkaLogUtil.e("interstitial showContent ioError = " + error.toString());
            if (ad.iAdListener != null)
                ad.iAdListener.onNoAD(new YKAdMessage(10000, "render error"));
        }
    }
}
