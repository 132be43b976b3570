/*
 * Shows an interstitial image ad with a close button. initialize inflates the layout, wires the
 * content image to open the ad link, and wires the close button to track closing, notify onADClose
 * and remove this view from its parent. showContent picks the first ad, reports onADReceive and
 * hands the creative URL to InterstitialImageLoadTask, which decodes it off the main thread and
 * reveals the image, close button and logo.
 */
package com.seldeno.sdk.ads.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.seldeno.sdk.R;
import com.seldeno.sdk.ads.models.bean.YKAdResponse;
import com.seldeno.sdk.core.constants.YKAdMessage;
import com.seldeno.sdk.core.ykutil.YeahkaLogUtil;

import java.util.Hashtable;

public class YeahkaInterstitialAd extends YeahkaAdsView {


    /**
     * Package-visible so InterstitialImageLoadTask can set and reveal them once the image is
     * decoded.
     */
    ImageButton close_btn;
    ImageView ad_logo;
    ImageView image_content;


    public YeahkaInterstitialAd(Context context, String appId, String blockId, Hashtable<String, Float> sdkInfo) {
        super(context, appId, blockId, sdkInfo);
    }


    @Override
    public void doTracking() {
        if (response == null) {
            return;
        }
        YeahkaLogUtil.d("InterstitialAd  doTracking ");
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initialize(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Clearing children first keeps a repeated call from stacking another copy of the layout.
        removeAllViews();
        View view = inflater.inflate(R.layout.layout_interstitial, this, true);
        image_content = (ImageView) findViewById(R.id.content_image);
        image_content.setOnTouchListener(onTouchListener);
        image_content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (response != null) {
                    openLink();
                }
            }
        });
        close_btn = (ImageButton) findViewById(R.id.dialog_close_btn);

        close_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close URL is tracked only when ads holds a non-null first entry.
                YKAdResponse.AdsBean ad = (ads == null || ads.isEmpty()) ? null : ads.get(0);
                if (ad != null) {
                    doImpressionTrack(ad.getClose_url());
                }
                if (iAdListener != null)
                    iAdListener.onADClose();

                if (getParent() != null)
                    ((ViewGroup) getParent()).removeView(YeahkaInterstitialAd.this);
            }
        });
        ad_logo = (ImageView) view.findViewById(R.id.ad_logo);
    }

    @Override
    protected void showContent() {
        // A null or empty ads list returns with no listener callback, unlike a null first ad,
        // which reports onNoAD.
        if (ads == null || ads.isEmpty()) return;
        YKAdResponse.AdsBean bean = ads.get(0);
        if (bean == null) {
            if (iAdListener != null)
                iAdListener.onNoAD(new YKAdMessage(10000, "NO ADS"));
            return;
        }

        // onADReceive fires before the image is fetched, so a later decode failure in the task
        // follows it with onNoAD.
        if (iAdListener != null)
            iAdListener.onADReceive();
        String url = null;
        try {
            // A video creative's URL is preferred over the image creative's. If neither exists,
            // url stays null and is still passed to the task.
            if (bean.getCreative_video() != null) {
                url = bean.getCreative_video().getCreative_url();
            } else if (bean.getCrativeImg() != null) {
                url = bean.getCrativeImg().getCreative_url();
            }
            scheduler.execute(new InterstitialImageLoadTask(this, url, bean));
        } catch (Exception error) {
            error.printStackTrace();
            YeahkaLogUtil.e("interstitial showContent urlError = " + error.toString());
            if (iAdListener != null)
                iAdListener.onNoAD(new YKAdMessage(10000, " render error"));
        }
    }
}
