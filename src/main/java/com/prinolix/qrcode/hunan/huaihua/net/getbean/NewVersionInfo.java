/*
 * Holds one app version record in getter and setter pairs that store and return values unchanged.
 * Both booleans start false and every String starts null.
 */
package com.prinolix.qrcode.hunan.huaihua.net.getbean;

public class NewVersionInfo {

    private String ext3;
    /**
     * The field is isNeedUpdate, but its accessors are isNeedUpdate() and setNeedUpdate(), which
     * JavaBeans naming reads as a property called needUpdate. Tools that map by field name and
     * tools that map by accessor name therefore use different keys.
     */
    private boolean isNeedUpdate;
    private String appId;
    private String appName;
    private String androidVersion;
    private String downloadUrl;
    private String iosVersion;
    private String fileName;
    private boolean forceUpdate;

    public String getExt3() {
        return ext3;
    }

    public void setExt3(String ext3) {
        this.ext3 = ext3;
    }

    public boolean isNeedUpdate() {
        return isNeedUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        isNeedUpdate = needUpdate;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getIosVersion() {
        return iosVersion;
    }

    public void setIosVersion(String iosVersion) {
        this.iosVersion = iosVersion;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * This boolean is read through a get prefix rather than is. JavaBeans introspection accepts
     * both forms for a boolean, so the property is forceUpdate either way.
     */
    public boolean getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

}
