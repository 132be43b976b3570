/*
 * Holds a single code string, exposed through a getter only.
 */
package com.prinolix.qrcode.hunan.huaihua.net.getbean;

public class GetQueryBindInvitecodeBean {
    private String code;

    public String getCode() {
        return code;
    }
}
