/*
 * Extends CountDownTimer, so the inherited start() calls onTick every countDownInterval ms. Each
 * tick keeps the view disabled and shows the whole seconds left; onFinish enables it again with
 * the retry text.
 */
package com.prinolix.qrcode.hunan.huaihua.view;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.huaihua.R;

/**
 * Counts a "get code" button down: disabled and showing the seconds left, then enabled again.
 */
public class CountDownTimerUtils extends CountDownTimer {
    private final TextView textView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        // Rounding up shows 60 for 59500 ms and 1 for 200 ms, so any time left above zero shows as
        // at least 1.
        textView.setText(textView.getContext().getString(R.string.login_countdown, (millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setText(R.string.login_getverify_again);
    }
}
