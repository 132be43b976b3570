package com.seldeno.sdk.core.ykthread;

import com.seldeno.sdk.core.pi.IYKAD;

/**
 * Fetches an own-DSP view's ad content off the main thread.
 */
public class LoadViewTask<T extends IYKAD> implements Runnable {
    private final T view;

    public LoadViewTask(T view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.getAdContent();
    }
}
