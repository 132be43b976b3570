/*
 * Holds one account's record in private fields, each read and written only through its own getter
 * and setter, which store and return the value unchanged with no validation, conversion or
 * cross-field check. No field is initialised, so a new instance reads 0 from every int and null
 * from every String and Object until a setter runs. Nothing enforces an order of calls.
 */
package com.prinolix.qrcode.hunan.huaihua.net.getbean;

public class AccountInfoDataInfo {

    private int accountId;
    private String accountNo;
    private String accountStatus;
    private String appId;
    /**
     * balance, deposit and qrSingleConsumeLimit are plain ints. Each holds whole numbers from
     * -2,147,483,648 to 2,147,483,647 and reads as 0 if its setter never ran, so a caller cannot
     * tell an unset value from a real 0.
     */
    private int balance;
    /**
     * batchNo, cardCategory, depositOrderId, extParam, vipAmt and vipFlag are typed Object, so a
     * value of any type can be stored. A reader must test the runtime type with instanceof before
     * casting, or a wrong cast throws ClassCastException.
     */
    private Object batchNo;
    private Object cardCategory;
    private int deposit;
    private Object depositOrderId;
    private String depositStatus;
    private String deviceType;
    private Object extParam;
    private String mobileNo;
    /**
     * needDeposit is a String here, while LoadQrcodeParamBean.CityQrParamConfigBean keeps a field
     * of the same name as an int, so copying a value between the two needs an explicit conversion.
     */
    private String needDeposit;
    private String openType;
    private String platformUserId;
    /**
     * privateKey and publicKey are kept as plain Strings. The setters store whatever text they
     * receive with no format check, and the getters hand back that same String.
     */
    private String privateKey;
    private String publicKey;
    private String qrCardType;
    private int qrSingleConsumeLimit;
    private String qrUseMode;
    private String qrVersion;
    private String userId;
    private Object vipAmt;
    private Object vipFlag;

    public int getAccountId() {
        return accountId;
    }

    /**
     * Setters like this one overwrite the previous value outright, so calling one twice keeps only
     * the second value.
     */
    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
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

    public int getDeposit() {
        return deposit;
    }

    public void setDeposit(int deposit) {
        this.deposit = deposit;
    }

    public Object getDepositOrderId() {
        return depositOrderId;
    }

    public void setDepositOrderId(Object depositOrderId) {
        this.depositOrderId = depositOrderId;
    }

    public String getDepositStatus() {
        return depositStatus;
    }

    public void setDepositStatus(String depositStatus) {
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

    public String getOpenType() {
        return openType;
    }

    public void setOpenType(String openType) {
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

    public int getQrSingleConsumeLimit() {
        return qrSingleConsumeLimit;
    }

    public void setQrSingleConsumeLimit(int qrSingleConsumeLimit) {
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
