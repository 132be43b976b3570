package com.seldeno.sdk.core.ykthread;

import com.seldeno.sdk.ads.view.YeahkaAdsView;

import java.util.TimerTask;

/**
 * Watchdog of one ad request: when it fires before the reply, the view reports a timeout.
 */
public class TimeoutTask extends TimerTask {
    private final YeahkaAdsView view;

    public TimeoutTask(YeahkaAdsView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.timeout();
    }
}
