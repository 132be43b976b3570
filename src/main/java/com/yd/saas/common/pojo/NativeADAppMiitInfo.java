package com.yd.saas.common.pojo;

import java.util.Map;

/**
 * The facts an app ad must show before a download.
 */
public interface NativeADAppMiitInfo {
    long getPackageSizeBytes();

    String getFunctionUrl();

    String getPermissionsUrl();

    String getPrivacyAgreement();

    String getAuthorName();

    String getVersionName();

    String getAppName();

    Map<String, String> getPermissionsMap();
}
