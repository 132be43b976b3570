package com.seldeno.sdk.core.pi;

/**
 * A config manager that holds the host's banner or interstitial listener.
 */
public interface IYeahkaAdListenerManager {
    IYeahkaAdListener getAdListener();

    void setAdListener(IYeahkaAdListener adListener);
}
