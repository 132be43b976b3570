/*
 * Adapts the download facts from an S2S reply to NativeADAppMiitInfo. Setters fill the fields, and
 * the getters map them onto the interface's names, for example developers to getAuthorName and
 * privacyProtocolUrl to getPrivacyAgreement.
 */
package com.yd.saas.common.pojo;

import java.util.Map;

/**
 * The download facts of an S2S app ad, as its reply gives them.
 */
public class YdDownloadAppInfo implements NativeADAppMiitInfo {
    /**
     * Each field stays null until its setter is called, and its getter then returns null.
     */
    private String appVersion, developers, privacyProtocolUrl, permissionProtocolUrl, appName, functionUrl;

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDevelopers(String developers) {
        this.developers = developers;
    }

    public void setPrivacyProtocolUrl(String privacyProtocolUrl) {
        this.privacyProtocolUrl = privacyProtocolUrl;
    }

    public void setPermissionProtocolUrl(String permissionProtocolUrl) {
        this.permissionProtocolUrl = permissionProtocolUrl;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setFunctionUrl(String functionUrl) {
        this.functionUrl = functionUrl;
    }

    @Override
    public long getPackageSizeBytes() {
        // No field holds a size, so this always reports 0 bytes.
        return 0;
    }

    @Override
    public String getFunctionUrl() {
        return functionUrl;
    }

    @Override
    public String getPermissionsUrl() {
        return permissionProtocolUrl;
    }

    @Override
    public String getPrivacyAgreement() {
        return privacyProtocolUrl;
    }

    @Override
    public String getAuthorName() {
        return developers;
    }

    @Override
    public String getVersionName() {
        return appVersion;
    }

    @Override
    public String getAppName() {
        return appName;
    }

    @Override
    public Map<String, String> getPermissionsMap() {
        // There is no permission map, so this always returns null and callers must check for it.
        return null;
    }
}
