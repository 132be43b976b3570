/*
 * Holds one city-level parameter configuration as a tree of mutable objects. The outer object owns
 * a single CityQrParamConfigBean, which holds scalar settings plus three lists of nested entries
 * for card rates, QR code rates and pay ways. Every type only stores and returns what its setters
 * receive, with no defaults, validation or derived values, so every field is null or 0 until set.
 * The nested types are static, so each can be created on its own and then attached through a
 * setter; nothing ties these steps to an order.
 */
package com.prinolix.qrcode.hunan.huaihua.net.getbean;

import java.util.List;

public class LoadQrcodeParamBean {

    /**
     * Null until setCityQrParamConfig runs, so getCityQrParamConfig() can return null and a caller
     * chaining into it must check first.
     */
    private CityQrParamConfigBean cityQrParamConfig;

    public CityQrParamConfigBean getCityQrParamConfig() {
        return cityQrParamConfig;
    }

    public void setCityQrParamConfig(CityQrParamConfigBean cityQrParamConfig) {
        this.cityQrParamConfig = cityQrParamConfig;
    }

    /**
     * Declared static, so new LoadQrcodeParamBean.CityQrParamConfigBean() works without an outer
     * LoadQrcodeParamBean. The two objects are linked only through the outer setter.
     */
    public static class CityQrParamConfigBean {

        private int id;
        private String appId;
        private String appName;
        private String paramVersion;
        /**
         * needDeposit is an int here and reads 0 when unset, while AccountInfoDataInfo keeps a
         * field of the same name as a String. Moving a value between them needs a conversion such
         * as Integer.parseInt, which throws NumberFormatException on text that is not a whole
         * number.
         */
        private int needDeposit;
        /**
         * payType, rebackDepositType and payWayUnbindType each have a companion ...Str field. The
         * class never derives one from the other, so both must be set separately and the two can
         * disagree.
         */
        private String payType;
        private String payTypeStr;
        private String rebackDepositType;
        private String rebackDepositTypeStr;
        private String payWayUnbindType;
        private String payWayUnbindTypeStr;
        /**
         * allowOweAmt and allowLowestAmt are ints that read as 0 until set. Nothing here checks
         * their sign or whether one bounds the other.
         */
        private int allowOweAmt;
        private int allowLowestAmt;
        /**
         * These eight flat fields share names with the fields of QrCodeParamRateDtosBean and
         * CardParamRateDtosBean, but they are separate storage. Setting a flat field changes no
         * list entry and vice versa, so a reader must choose which source to use.
         */
        private String rechargeAmount;
        /**
         * Amounts and rates here are Strings, not numbers. Any arithmetic needs the caller to
         * parse them, and the text is stored exactly as given, null included.
         */
        private String qrcodeChargerate;
        private String qrcodeCharge;
        private String qrcodeChargeenable;
        private String cardAmount;
        private String cardChargerate;
        private String cardCharge;
        private String cardChargeenable;
        private String validFunction;

        public String getValidFunction() {
            return validFunction;
        }

        public void setValidFunction(String validFunction) {
            this.validFunction = validFunction;
        }

        /**
         * The three list fields start as null, not as empty lists. Iterating
         * getCardParamRateDtos(), getQrCodeParamRateDtos() or getPayWay() before its setter runs
         * throws NullPointerException, so a caller must check for null first.
         */
        private List<CardParamRateDtosBean> cardParamRateDtos;

        private List<QrCodeParamRateDtosBean> qrCodeParamRateDtos;

        private List<PayWayBean> payWay;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getParamVersion() {
            return paramVersion;
        }

        public void setParamVersion(String paramVersion) {
            this.paramVersion = paramVersion;
        }

        /**
         * Returns 0 when setNeedDeposit was never called; no other default applies.
         */
        public int getNeedDeposit() {
            return needDeposit;
        }

        public void setNeedDeposit(int needDeposit) {
            this.needDeposit = needDeposit;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getPayTypeStr() {
            return payTypeStr;
        }

        public void setPayTypeStr(String payTypeStr) {
            this.payTypeStr = payTypeStr;
        }

        public String getRebackDepositType() {
            return rebackDepositType;
        }

        public void setRebackDepositType(String rebackDepositType) {
            this.rebackDepositType = rebackDepositType;
        }

        public String getRebackDepositTypeStr() {
            return rebackDepositTypeStr;
        }

        public void setRebackDepositTypeStr(String rebackDepositTypeStr) {
            this.rebackDepositTypeStr = rebackDepositTypeStr;
        }

        public String getPayWayUnbindType() {
            return payWayUnbindType;
        }

        public void setPayWayUnbindType(String payWayUnbindType) {
            this.payWayUnbindType = payWayUnbindType;
        }

        public String getPayWayUnbindTypeStr() {
            return payWayUnbindTypeStr;
        }

        public void setPayWayUnbindTypeStr(String payWayUnbindTypeStr) {
            this.payWayUnbindTypeStr = payWayUnbindTypeStr;
        }

        public int getAllowOweAmt() {
            return allowOweAmt;
        }

        public void setAllowOweAmt(int allowOweAmt) {
            this.allowOweAmt = allowOweAmt;
        }

        public int getAllowLowestAmt() {
            return allowLowestAmt;
        }

        public void setAllowLowestAmt(int allowLowestAmt) {
            this.allowLowestAmt = allowLowestAmt;
        }

        public String getRechargeAmount() {
            return rechargeAmount;
        }

        public void setRechargeAmount(String rechargeAmount) {
            this.rechargeAmount = rechargeAmount;
        }

        public String getQrcodeChargerate() {
            return qrcodeChargerate;
        }

        public void setQrcodeChargerate(String qrcodeChargerate) {
            this.qrcodeChargerate = qrcodeChargerate;
        }

        public String getQrcodeCharge() {
            return qrcodeCharge;
        }

        public void setQrcodeCharge(String qrcodeCharge) {
            this.qrcodeCharge = qrcodeCharge;
        }

        public String getQrcodeChargeenable() {
            return qrcodeChargeenable;
        }

        public void setQrcodeChargeenable(String qrcodeChargeenable) {
            this.qrcodeChargeenable = qrcodeChargeenable;
        }

        public String getCardAmount() {
            return cardAmount;
        }

        public void setCardAmount(String cardAmount) {
            this.cardAmount = cardAmount;
        }

        public String getCardChargerate() {
            return cardChargerate;
        }

        public void setCardChargerate(String cardChargerate) {
            this.cardChargerate = cardChargerate;
        }

        public String getCardCharge() {
            return cardCharge;
        }

        public void setCardCharge(String cardCharge) {
            this.cardCharge = cardCharge;
        }

        public String getCardChargeenable() {
            return cardChargeenable;
        }

        public void setCardChargeenable(String cardChargeenable) {
            this.cardChargeenable = cardChargeenable;
        }

        /**
         * Returns the stored list reference itself, not a copy. Adding to or removing from the
         * returned list changes the configuration held here, and anyone else holding the same
         * reference sees the change.
         */
        public List<CardParamRateDtosBean> getCardParamRateDtos() {
            return cardParamRateDtos;
        }

        /**
         * Stores the caller's list by reference, so later changes the caller makes to that list
         * show through the getter. Passing null returns the field to its unset state.
         */
        public void setCardParamRateDtos(List<CardParamRateDtosBean> cardParamRateDtos) {
            this.cardParamRateDtos = cardParamRateDtos;
        }

        public List<QrCodeParamRateDtosBean> getQrCodeParamRateDtos() {
            return qrCodeParamRateDtos;
        }

        public void setQrCodeParamRateDtos(List<QrCodeParamRateDtosBean> qrCodeParamRateDtos) {
            this.qrCodeParamRateDtos = qrCodeParamRateDtos;
        }

        public List<PayWayBean> getPayWay() {
            return payWay;
        }

        /**
         * Replaces the whole pay way list, so entries of the previous list are no longer reachable
         * through this object.
         */
        public void setPayWay(List<PayWayBean> payWay) {
            this.payWay = payWay;
        }

        /**
         * One card rate entry with the same four String fields as the flat card fields on
         * CityQrParamConfigBean. Each entry carries its own four values, so the list can hold
         * several. It is static, so the caller creates it independently and adds it to a list.
         */
        public static class CardParamRateDtosBean {
            private String cardAmount;
            private String cardChargerate;
            private String cardCharge;
            private String cardChargeenable;

            public String getCardAmount() {
                return cardAmount;
            }

            public void setCardAmount(String cardAmount) {
                this.cardAmount = cardAmount;
            }

            public String getCardChargerate() {
                return cardChargerate;
            }

            public void setCardChargerate(String cardChargerate) {
                this.cardChargerate = cardChargerate;
            }

            public String getCardCharge() {
                return cardCharge;
            }

            public void setCardCharge(String cardCharge) {
                this.cardCharge = cardCharge;
            }

            public String getCardChargeenable() {
                return cardChargeenable;
            }

            public void setCardChargeenable(String cardChargeenable) {
                this.cardChargeenable = cardChargeenable;
            }
        }

        /**
         * One QR code rate entry, shaped like CardParamRateDtosBean but with rechargeAmount in
         * place of cardAmount and qrcode-prefixed names. Its four values are Strings and stay null
         * until set.
         */
        public static class QrCodeParamRateDtosBean {
            private String rechargeAmount;
            private String qrcodeChargerate;
            private String qrcodeCharge;
            private String qrcodeChargeenable;

            public String getRechargeAmount() {
                return rechargeAmount;
            }

            public void setRechargeAmount(String rechargeAmount) {
                this.rechargeAmount = rechargeAmount;
            }

            public String getQrcodeChargerate() {
                return qrcodeChargerate;
            }

            public void setQrcodeChargerate(String qrcodeChargerate) {
                this.qrcodeChargerate = qrcodeChargerate;
            }

            public String getQrcodeCharge() {
                return qrcodeCharge;
            }

            public void setQrcodeCharge(String qrcodeCharge) {
                this.qrcodeCharge = qrcodeCharge;
            }

            public String getQrcodeChargeenable() {
                return qrcodeChargeenable;
            }

            public void setQrcodeChargeenable(String qrcodeChargeenable) {
                this.qrcodeChargeenable = qrcodeChargeenable;
            }
        }

        /**
         * One pay way entry with eighteen fields: an int id and seventeen Strings, each behind a
         * getter and setter that store the value unchanged.
         */
        public static class PayWayBean {
            /**
             * id is an int, so an entry whose id was never set reads as 0 and cannot be told apart
             * from one with id 0.
             */
            private int id;
            private String appId;
            private String merId;
            /**
             * merIdKey, appletMerIdKey and passwordPubkey are plain Strings stored and returned
             * unchanged; nothing here encodes, checks or clears them.
             */
            private String merIdKey;
            private String dataType;
            /**
             * payCode and payType each have a ...Str companion, payCodeStr and payTypeStr, set
             * through its own setter. No code keeps a pair consistent.
             */
            private String payCode;
            private String appName;
            private String subMerId;
            private String topUpsAppId;
            private String payType;
            private String payTypeStr;
            private String payCodeStr;
            private String appletMerIdKey;
            private String appletMerId;
            private String certFileName;
            /**
             * certDownUrl and certFileName are only stored here; this class performs no download
             * or file access.
             */
            private String certDownUrl;
            private String subAppId;
            private String passwordPubkey;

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

            public String getAppletMerId() {
                return appletMerId;
            }

            public void setAppletMerId(String appletMerId) {
                this.appletMerId = appletMerId;
            }

            public String getAppletMerIdKey() {
                return appletMerIdKey;
            }

            public void setAppletMerIdKey(String appletMerIdKey) {
                this.appletMerIdKey = appletMerIdKey;
            }

            public String getCertDownUrl() {
                return certDownUrl;
            }

            public void setCertDownUrl(String certDownUrl) {
                this.certDownUrl = certDownUrl;
            }

            public String getCertFileName() {
                return certFileName;
            }

            public void setCertFileName(String certFileName) {
                this.certFileName = certFileName;
            }

            public String getDataType() {
                return dataType;
            }

            public void setDataType(String dataType) {
                this.dataType = dataType;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getMerId() {
                return merId;
            }

            public void setMerId(String merId) {
                this.merId = merId;
            }

            public String getMerIdKey() {
                return merIdKey;
            }

            public void setMerIdKey(String merIdKey) {
                this.merIdKey = merIdKey;
            }

            public String getPasswordPubkey() {
                return passwordPubkey;
            }

            public void setPasswordPubkey(String passwordPubkey) {
                this.passwordPubkey = passwordPubkey;
            }

            public String getPayCode() {
                return payCode;
            }

            public void setPayCode(String payCode) {
                this.payCode = payCode;
            }

            public String getPayType() {
                return payType;
            }

            public void setPayType(String payType) {
                this.payType = payType;
            }

            public String getPayTypeStr() {
                return payTypeStr;
            }

            public void setPayTypeStr(String payTypeStr) {
                this.payTypeStr = payTypeStr;
            }

            public String getSubAppId() {
                return subAppId;
            }

            public void setSubAppId(String subAppId) {
                this.subAppId = subAppId;
            }

            public String getSubMerId() {
                return subMerId;
            }

            public void setSubMerId(String subMerId) {
                this.subMerId = subMerId;
            }

            public String getTopUpsAppId() {
                return topUpsAppId;
            }

            public void setTopUpsAppId(String topUpsAppId) {
                this.topUpsAppId = topUpsAppId;
            }

            public String getPayCodeStr() {
                return payCodeStr;
            }

            public void setPayCodeStr(String payCodeStr) {
                this.payCodeStr = payCodeStr;
            }
        }
    }
}
