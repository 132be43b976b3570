/*
 * A pay way as a code and a display name. PaytypeLaterPayBean and PaytypeRechargeCardBean extend
 * it and add nothing, so code written for this type handles all three.
 */
package com.prinolix.qrcode.hunan.huaihua.toolbean;

public class PaytypePrepayBean {
    private String payWayCode;
    private String payWayName;

    public String getPayWayCode() {
        return payWayCode;
    }

    public void setPayWayCode(String payWayCode) {
        this.payWayCode = payWayCode;
    }

    public String getPayWayName() {
        return payWayName;
    }

    public void setPayWayName(String payWayName) {
        this.payWayName = payWayName;
    }
}
