/*
 * Builds its layout in code when the dialog is created: a centred image loaded with Glide, and a
 * close label pinned to the top-right corner. When seconds is positive, a one-second
 * CountDownTimer rewrites the label on each tick and closes the dialog when it runs out. Both that
 * path and a tap on the label go through close(), which stops the timer, dismisses the dialog and
 * then reports onClose. Image taps are only passed on to the listener.
 */
package com.lanmevik.media.interaction;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanmevik.media.R;
import com.lanmevik.media.utils.PandaUtils;

/** The self-hosted image interstitial: the image, and a "N | 关闭" button that counts down the display time and closes. */
public class PandaSelfAdDialog extends Dialog {

    public interface OnClickListener {
        void onImageClick();

        void onClose();
    }

    private final Activity activity;
    private final String imageUrl;
    private final int seconds;
    /**
     * Set through setMlistener; it may stay null, and then taps and closes are not reported.
     */
    private OnClickListener mlistener;
    private CountDownTimer timer;
    private TextView tvClose;

    public PandaSelfAdDialog(Activity activity, String imageUrl, String clickUrl, int seconds) {
        super(activity);
        this.activity = activity;
        this.imageUrl = imageUrl;
        this.seconds = seconds;
    }

    public void setMlistener(OnClickListener listener) {
        this.mlistener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout root = new FrameLayout(activity);
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setAdjustViewBounds(true);
        Glide.with(activity).load(imageUrl).into(image);
        image.setOnClickListener(v -> {
            if (mlistener != null) mlistener.onImageClick();
        });
        // The image is four fifths of the screen width, so a 1080 px screen gives an 864 px wide
        // image; adjustViewBounds lets the height follow the image's aspect ratio.
        root.addView(image, new FrameLayout.LayoutParams(PandaUtils.getScreenWidth(activity) * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        tvClose = new TextView(activity);
        tvClose.setBackgroundResource(R.drawable.ytad_shape_jump_bg);
        tvClose.setTextColor(Color.WHITE);
        tvClose.setPadding(PandaUtils.dip2px(activity, 10), PandaUtils.dip2px(activity, 5), PandaUtils.dip2px(activity, 10), PandaUtils.dip2px(activity, 5));
        tvClose.setText(label(seconds));
        tvClose.setOnClickListener(v -> close());
        root.addView(tvClose, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
        // The back key and touches outside the content do not close the dialog, so the label or
        // the timer is the only way out.
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (seconds > 0) {
            timer = new CountDownTimer(seconds * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Rounds up to whole seconds: with 4300 ms left, (4300 + 999) / 1000 = 5, so
                    // the label never shows 0 while time remains.
                    tvClose.setText(label((int) ((millisUntilFinished + 999) / 1000)));
                }

                @Override
                public void onFinish() {
                    close();
                }
            };
            timer.start();
        }
    }

    private static String label(int seconds) {
        return seconds > 0 ? seconds + " | 关闭" : "关闭";
    }

    private void close() {
        // Cancelling first stops a pending onFinish from running close() a second time after a
        // manual close, so onClose is reported once.
        cancelTimer();
        dismiss();
        if (mlistener != null) mlistener.onClose();
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
