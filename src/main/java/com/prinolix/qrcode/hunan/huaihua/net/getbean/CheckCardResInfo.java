/*
 * Holds the result of one card check in plain fields with matching getter and setter pairs that
 * store and return values untouched. The accessors are laid out in a different order from the
 * fields, which has no effect on behaviour.
 */
package com.prinolix.qrcode.hunan.huaihua.net.getbean;

public class CheckCardResInfo {

    /**
     * Spelled appid, all lowercase, unlike appId in the other holders of this package. Its
     * accessors are therefore getAppid and setAppid, and any name-based mapping sees a property
     * named appid.
     */
    private String appid;
    private String cmd;
    /**
     * errorNo is typed Object and starts as null, so a caller must test its runtime type before
     * casting it.
     */
    private Object errorNo;
    private String fxkh;
    private String kzbh;
    private String kzname;
    private String merchantId;
    private String msgBody;
    /**
     * opmoney and qcmoney are ints that read as 0 until set, so an unset amount looks the same as
     * a real zero.
     */
    private int opmoney;
    private String plateOrderId;
    private int qcmoney;
    private String status;
    /**
     * success is a primitive boolean that starts false, so an instance whose setSuccess was never
     * called reports false from isSuccess().
     */
    private boolean success;
    private String terminalNo;

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public Object getErrorNo() {
        return errorNo;
    }

    public void setErrorNo(Object errorNo) {
        this.errorNo = errorNo;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getTerminalNo() {
        return terminalNo;
    }

    public void setTerminalNo(String terminalNo) {
        this.terminalNo = terminalNo;
    }

    public String getMsgBody() {
        return msgBody;
    }

    public void setMsgBody(String msgBody) {
        this.msgBody = msgBody;
    }

    public String getFxkh() {
        return fxkh;
    }

    public void setFxkh(String fxkh) {
        this.fxkh = fxkh;
    }

    public String getKzbh() {
        return kzbh;
    }

    public void setKzbh(String kzbh) {
        this.kzbh = kzbh;
    }

    public String getKzname() {
        return kzname;
    }

    public void setKzname(String kzname) {
        this.kzname = kzname;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getQcmoney() {
        return qcmoney;
    }

    public void setQcmoney(int qcmoney) {
        this.qcmoney = qcmoney;
    }

    public int getOpmoney() {
        return opmoney;
    }

    public void setOpmoney(int opmoney) {
        this.opmoney = opmoney;
    }

    public String getPlateOrderId() {
        return plateOrderId;
    }

    public void setPlateOrderId(String plateOrderId) {
        this.plateOrderId = plateOrderId;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
