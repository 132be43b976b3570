/*
 * Shows a splash image ad with a countdown. showContent takes the first ad, picks its creative URL
 * and runs SplashImageLoadTask, which decodes the bitmap and posts the display and the first
 * refreshCountDown call to updateHandler. Each tick then reposts countDownTask until the remaining
 * time reaches zero and onADDismissed fires. Pausing, clicking and onNoAd stop the chain, and
 * resumeCountDown restarts it.
 */
package com.seldeno.sdk.ads.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.seldeno.sdk.R;
import com.seldeno.sdk.ads.models.bean.YKAdResponse;
import com.seldeno.sdk.core.constants.YKAdMessage;
import com.seldeno.sdk.core.ykutil.YeahkaLogUtil;

import java.util.Hashtable;

public class YeahkaSplash extends YeahkaAdsView {
    private static final String TAG = "聚量开屏广告：";
    /**
     * Filled by SplashImageLoadTask on its thread and read by the block it posts to updateHandler.
     */
    Bitmap bitmap = null;
    ImageView imageContent;
    /**
     * Set by a click; while true, refreshCountDown returns early and no further tick is posted,
     * until resumeCountDown clears it.
     */
    private boolean isClicked = false;
    private boolean isPaused = false;

    long refreshTime = 5000;

    /**
     * Total countdown length in milliseconds; one hundredth of it, by integer division, is both
     * the step and the delay per tick.
     */
    long countDownTime = 5000;

    private final Runnable countDownTask = new Runnable() {
        @Override
        public void run() {
            refreshCountDown();
        }
    };

    public YeahkaSplash(Context context, String adId, String blockId, Hashtable<String, Float> sdkInfo) {
        super(context, adId, blockId, sdkInfo);
    }


    @Override
    public void doTracking() {

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initialize(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_yk_splash, this, true);
        imageContent = (ImageView) findViewById(R.id.content_image);
        imageContent.setOnTouchListener(onTouchListener);

    }

    @Override
    public void loadNextAd() {

    }

    public void setRefreshTime(long refreshTime) {
        // Zero or negative values are ignored. A new length changes the step of a countdown
        // already running and becomes the start value at the next display.
        if (refreshTime > 0)
            this.countDownTime = refreshTime;
    }


    @Override
    protected void showContent() {
        YeahkaLogUtil.d(TAG + "开始加载资源");
        if (ads == null || ads.isEmpty()) {
            onNoAd(TAG + "no ad...");
            return;
        }
        YKAdResponse.AdsBean bean = ads.get(0);
        if (bean != null) {
            try {
                String url = null;
                if (bean.getCreative_video() != null) {
                    url = bean.getCreative_video().getCreative_url();
                } else if (bean.getCrativeImg() != null) {
                    url = bean.getCrativeImg().getCreative_url();
                }
                scheduler.execute(new SplashImageLoadTask(this, url, bean));

            } catch (Exception getUrlError) {
                getUrlError.printStackTrace();
                YeahkaLogUtil.e(TAG + " 获取资源错误  code = " + getUrlError.toString());
                onNoAd(TAG + " 获取资源错误  code = " + getUrlError.toString());
            }


            // The click listener is attached right away, before the image has loaded.
            imageContent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLink();
                    isClicked = true;
                    if (iAdListener != null) {
                        iAdListener.onADClicked();
                    }
                }
            });
        } else {
            onNoAd(TAG + "no ad...");
        }
    }

    /**
     * 刷新倒计时
     */
    void refreshCountDown() {
        if (isPaused || isClicked) return;
        // With countDownTime 5000 the step is 5000 / 100 = 50, so refreshTime goes 4950, 4900 and
        // so on, reaching 0 after 100 ticks, about five seconds. The clamp catches an overshooting
        // step, such as 30 - 50 after setRefreshTime enlarged the step.
        refreshTime = refreshTime - (countDownTime / 100);
        if (refreshTime < 0) {
            refreshTime = 0;
        }
        if (iAdListener != null)
            iAdListener.onTick(refreshTime);
        // onTick has already reported 0 by the time onADDismissed fires, and no further tick is
        // posted.
        if (refreshTime <= 0) {
            if (iAdListener != null)
                iAdListener.onADDismissed();
        } else {
            updateHandler.postDelayed(countDownTask, countDownTime / 100);
        }
    }

    /**
     * 停止倒计时
     */
    public void stopCountDown() {
        isPaused = true;
    }

    /**
     * 继续倒计时
     */
    @Override
    public void resumeCountDown() {
        isPaused = false;
        isClicked = false;
        // Clears both flags, drops any pending tick and ticks immediately to restart the chain.
        updateHandler.removeCallbacks(countDownTask);
        refreshCountDown();
    }

    public void onNoAd(String msg) {
        if (updateHandler != null) {
            // Clearing everything on updateHandler cancels pending countdown ticks and any posted
            // display block before onNoAD is reported.
            updateHandler.removeCallbacksAndMessages(null);
        }
        if (iAdListener != null)
            iAdListener.onNoAD(new YKAdMessage(10000, msg));
    }


}
