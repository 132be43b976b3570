package com.seldeno.sdk.core.ykview.wrapper;

/**
 * An ad slot layout and the config manager behind it.
 */
public interface IYKAdsLayout<T> {
    T getManager();
}
