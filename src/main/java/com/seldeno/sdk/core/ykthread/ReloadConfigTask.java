package com.seldeno.sdk.core.ykthread;

import com.seldeno.sdk.core.ykview.YKAdsLayout;

/**
 * Runs on the SDK's executor: with startRotation it starts the slot's rotation (config, then the first
 * source), without it only refreshes the slot's config.
 */
public class ReloadConfigTask implements Runnable {
    private final YKAdsLayout<?> layout;
    private final boolean startRotation;

    public ReloadConfigTask(YKAdsLayout<?> layout, boolean startRotation) {
        this.layout = layout;
        this.startRotation = startRotation;
    }

    @Override
    public void run() {
        if (startRotation) {
            layout.startRotateAd();
        } else if (layout.getManager() != null) {
            layout.getManager().fetchConfig();
        }
    }
}
