/*
 * Mutable holder for account, card, deposit, key and QR settings values. Each of the twenty-five
 * fields has one getter and one setter that store and return the value unchanged, with no
 * validation, copying or defaults, so a field that was never set reads as null. Fields typed
 * Object accept any value, so callers must check the runtime type before casting.
 */
package com.prinolix.qrcode.hunan.huaihua.net.getbean;

/**
 * Only the implicit no-argument constructor exists, so every instance starts empty and is filled
 * through the setters in any order.
 */
public class OpenCardInfo {

    /**
     * Typed Object, like several status, amount and order fields below, so the getter returns
     * whatever was assigned, whether a number, a string or null.
     */
    private Object accountId;
    private String accountNo;
    private Object accountStatus;
    private String appId;
    /**
     * No numeric type is imposed, so arithmetic on the balance needs the caller to check what was
     * stored and then cast or convert it.
     */
    private Object balance;
    private Object batchNo;
    private Object cardCategory;
    private Object deposit;
    private Object depositOrderId;
    private Object depositStatus;
    private String deviceType;
    private Object extParam;
    private String mobileNo;
    /**
     * A String rather than a boolean, so any test on it is a text comparison, and null means it
     * was never set.
     */
    private String needDeposit;
    private Object openType;
    private String platformUserId;
    /**
     * Both key fields are plain Strings stored and returned as given; no encoding, decoding or
     * format check happens in this class.
     */
    private String privateKey;
    private String publicKey;
    private String qrCardType;
    /**
     * Typed Object like balance and deposit, so no unit, range or sign is enforced on the limit
     * here.
     */
    private Object qrSingleConsumeLimit;
    private String qrUseMode;
    private String qrVersion;
    private String userId;
    private Object vipAmt;
    private Object vipFlag;

    public Object getAccountId() {
        return accountId;
    }

    /**
     * Overwrites any previous value, including with null; nothing guards against the setter being
     * called more than once.
     */
    public void setAccountId(Object accountId) {
        this.accountId = accountId;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public Object getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(Object accountStatus) {
        this.accountStatus = accountStatus;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public Object getBalance() {
        return balance;
    }

    public void setBalance(Object balance) {
        this.balance = balance;
    }

    public Object getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(Object batchNo) {
        this.batchNo = batchNo;
    }

    public Object getCardCategory() {
        return cardCategory;
    }

    public void setCardCategory(Object cardCategory) {
        this.cardCategory = cardCategory;
    }

    public Object getDeposit() {
        return deposit;
    }

    public void setDeposit(Object deposit) {
        this.deposit = deposit;
    }

    public Object getDepositOrderId() {
        return depositOrderId;
    }

    public void setDepositOrderId(Object depositOrderId) {
        this.depositOrderId = depositOrderId;
    }

    public Object getDepositStatus() {
        return depositStatus;
    }

    public void setDepositStatus(Object depositStatus) {
        this.depositStatus = depositStatus;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public Object getExtParam() {
        return extParam;
    }

    public void setExtParam(Object extParam) {
        this.extParam = extParam;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getNeedDeposit() {
        return needDeposit;
    }

    public void setNeedDeposit(String needDeposit) {
        this.needDeposit = needDeposit;
    }

    public Object getOpenType() {
        return openType;
    }

    public void setOpenType(Object openType) {
        this.openType = openType;
    }

    public String getPlatformUserId() {
        return platformUserId;
    }

    public void setPlatformUserId(String platformUserId) {
        this.platformUserId = platformUserId;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    /**
     * The setter keeps the reference it is given, so the getter returns that same String.
     */
    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getQrCardType() {
        return qrCardType;
    }

    public void setQrCardType(String qrCardType) {
        this.qrCardType = qrCardType;
    }

    public Object getQrSingleConsumeLimit() {
        return qrSingleConsumeLimit;
    }

    public void setQrSingleConsumeLimit(Object qrSingleConsumeLimit) {
        this.qrSingleConsumeLimit = qrSingleConsumeLimit;
    }

    public String getQrUseMode() {
        return qrUseMode;
    }

    public void setQrUseMode(String qrUseMode) {
        this.qrUseMode = qrUseMode;
    }

    public String getQrVersion() {
        return qrVersion;
    }

    public void setQrVersion(String qrVersion) {
        this.qrVersion = qrVersion;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Object getVipAmt() {
        return vipAmt;
    }

    public void setVipAmt(Object vipAmt) {
        this.vipAmt = vipAmt;
    }

    public Object getVipFlag() {
        return vipFlag;
    }

    public void setVipFlag(Object vipFlag) {
        this.vipFlag = vipFlag;
    }
}
