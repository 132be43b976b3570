/*
 * Splash ad view that inflates its own layout into itself and places a skip control in the
 * countdown container. The control stays hidden and the third-party button text is hidden until
 * configuration is applied. The constructor attaches the SplashManager first and then builds the
 * view. handleButton and handleCountDownTime apply values from server configuration. destroy
 * releases the skip control when it is the built-in countdown view.
 */
package com.seldeno.sdk.core.ads.splash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.seldeno.sdk.R;
import com.seldeno.sdk.core.model.ConfigResBean;
import com.seldeno.sdk.core.yklogic.SplashManager;
import com.seldeno.sdk.core.ykview.CountDownProgressView;
import com.seldeno.sdk.core.ykview.MyConstraintLayout;
import com.seldeno.sdk.core.ykview.YKAdsLayout;

import java.lang.ref.SoftReference;

@Keep
public class YeahkaSplashView extends YKAdsLayout<SplashManager> {

    public View skipView;//skipView 跳过按钮
    public FrameLayout flContent; //flContent 图片，视频区域
    public FrameLayout flCountDown; //fl_count_down 显示跳过按钮
    public View emptyView;
    public TextView tvThird;

    private View root;
    public MyConstraintLayout rootIdView;

    @Override
    public boolean isHandleCountDown() {
        //开屏自行处理倒计时
        return true;
    }

    @Override
    public int getType() {
        //开屏
        return 3;
    }

    public void setSplashAdListener(IYKSplashAdListener splashAdListener) {
        adsConfigManager.setSplashAdListener(splashAdListener);
    }

    public YeahkaSplashView(Activity activity, View skipView, String key, String adid) {
        super(activity, key, adid);
        initManager(SplashManager.getInstance(new SoftReference<>(activity), key, adid));
        initView(activity, skipView);
    }

    /**
     * True only when the current skip control is a CountDownProgressView, whether it came from the
     * layout or from the caller; a null skip control gives false.
     */
    public boolean skipViewIsCountDownProgressView() {
        if (skipView == null) {
            return false;
        }
        return skipView instanceof CountDownProgressView;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView(Context context, View skipView) {
        root = LayoutInflater.from(context).inflate(R.layout.layout_splash2, this, true);
        flCountDown = root.findViewById(R.id.flCountDown);
        // A caller-supplied skip view fills flCountDown (-1 is MATCH_PARENT in both directions).
        // Without one, the layout's own countDownProgress view is used.
        if (skipView != null) {
            this.skipView = skipView;
            flCountDown.addView(skipView, new FrameLayout.LayoutParams(-1, -1));
        } else {
            this.skipView = root.findViewById(R.id.countDownProgress);
        }
        flCountDown.setVisibility(View.VISIBLE);
        flCountDown.setTag("skipView");
        // The container is visible but the skip control itself starts hidden, whichever source it
        // came from.
        this.skipView.setVisibility(View.GONE);

        rootIdView = root.findViewById(R.id.root);
        emptyView = root.findViewById(R.id.emptyView);
        emptyView.setVisibility(View.VISIBLE);
        flContent = root.findViewById(R.id.flContent);
        flContent.setVisibility(View.VISIBLE);
        tvThird = root.findViewById(R.id.tvThird);
        tvThird.setVisibility(View.GONE);
        // Starts with a 5000 ms countdown, which applies until other values are set.
        setCountDownTimer(5000L);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Only a CountDownProgressView is released here; a caller's skip view of another type is
        // left to the caller.
        if (skipView != null) {
            if (skipView instanceof CountDownProgressView) {
                ((CountDownProgressView) skipView).release();
            }
        }
    }

    public void handleButton(ConfigResBean.YeahkaAdVersion version) {
        // With a null version or missing tvThird nothing changes. When the button is hidden, the
        // root view's interceptor flag keeps its previous value.
        if (tvThird != null && version != null) {
            if (version.isShowButton()) {
                tvThird.setVisibility(View.VISIBLE);
                tvThird.setText(version.getButtonText());
                rootIdView.setIsInterceptor(version.isButtonInterceptorStart());
            } else {
                tvThird.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A caller's skip view of another type keeps its own timing. For example, 3000 sets the
     * built-in view to 3000 ms, while 0 or -1 leaves it unchanged.
     */
    public void handleCountDownTime(long countDownTime) {
        //仅正数时设置倒计时
        if (skipView != null && skipView instanceof CountDownProgressView && countDownTime > 0) {
            ((CountDownProgressView) skipView).setTimeMillis(countDownTime);
        }
    }
}
