package com.seldeno.sdk.core.pi;

import com.seldeno.sdk.core.ads.splash.IYKSplashAdListener;

/**
 * A config manager that holds the host's splash listener.
 */
public interface IYKSplashManager {
    IYKSplashAdListener getSplashAdListener();

    void setSplashAdListener(IYKSplashAdListener splashAdListener);
}
