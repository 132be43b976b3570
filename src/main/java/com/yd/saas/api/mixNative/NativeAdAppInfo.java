package com.yd.saas.api.mixNative;

/**
 * The download facts of an app ad.
 */
public interface NativeAdAppInfo {
    String getFunctionUrl();

    String getAppPermissionUrl();

    String getAppPrivacyUrl();

    String getPublisher();

    String getAppVersion();

    String getAppName();
}
