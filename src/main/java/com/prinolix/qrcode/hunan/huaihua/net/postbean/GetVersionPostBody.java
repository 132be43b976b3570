/*
 * Request body for a version check by app id, version and data type, all fixed at construction.
 */
package com.prinolix.qrcode.hunan.huaihua.net.postbean;

public class GetVersionPostBody {
    private String appId;
    private String version;
    private String dataType;

    public GetVersionPostBody(String appId, String version, String dataType) {
        this.appId = appId;
        this.version = version;
        this.dataType = dataType;
    }
}
