package com.seldeno.sdk.core.ykthread;

import com.seldeno.sdk.core.ykview.YKAdsLayout;

/**
 * Runs on the SDK's executor: with go it starts the slot's rotation (config, then the first
 * source), without it only refreshes the slot's config.
 */
public class ReloadConfigTask implements Runnable {
    private final YKAdsLayout<?> layout;
    private final boolean go;

    public ReloadConfigTask(YKAdsLayout<?> layout, boolean go) {
        this.layout = layout;
        this.go = go;
    }

    @Override
    public void run() {
        if (go) {
            layout.startRotateAd();
        } else if (layout.getManager() != null) {
            layout.getManager().fetchConfig();
        }
    }
}
