/*
 * Holds a single link URL, exposed through a getter only.
 */
package com.prinolix.qrcode.hunan.huaihua.net.getbean;

public class GetMeituanHtmlBean {
    private String linkUrl;

    public String getLinkUrl() {
        return linkUrl;
    }
}
