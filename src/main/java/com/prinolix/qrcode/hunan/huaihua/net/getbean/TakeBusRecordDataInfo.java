/*
 * Holds a page of trip records: a total count plus a list of ListBean entries, each carrying
 * order, line, trade, debit and response fields for one record. Every accessor stores or returns
 * the value unchanged, so total and the list size are independent and nothing keeps them in step.
 * An instance left unset has total 0 and a null list, which callers must test before iterating.
 */
package com.prinolix.qrcode.hunan.huaihua.net.getbean;

import java.util.List;

public class TakeBusRecordDataInfo {

    /**
     * Primitive int, so an unset total reads 0 and cannot be told apart from an explicit zero.
     */
    private int total;
    /**
     * Null until setList is called; getList returns the same list reference, so changes made
     * through it change this object.
     */
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested class, so entries can be created without an enclosing TakeBusRecordDataInfo
     * instance.
     */
    public static class ListBean {

        private String orderId;
        private String qrCodeId;
        private String direction;
        private String lineNo;
        private String lineName;
        /**
         * Held as int while ticketPrice is a double, so comparing the two amounts needs a
         * conversion; an unset value reads 0.
         */
        private int tradeAmount;
        /**
         * Times are kept as text here and in txnTimeStr and nextDebitTimeStr; no parsing or format
         * check happens in this class.
         */
        private String tradeTimeStr;
        private String payWay;
        /**
         * Primitive int, so an unset count reads 0.
         */
        private int debitcs;
        /**
         * A double, so decimal prices may not be held exactly in binary; an unset price reads 0.0.
         */
        private double ticketPrice;
        private String cityId;
        /**
         * The three station fields are Object, unlike the String line fields, so readers must
         * check the type before casting.
         */
        private Object stationNo;
        private Object stationType;
        private Object stationName;
        private String unionDebitStatus;
        private String phone;
        private String platformUserId;
        private String txnTimeStr;
        private String respCode;
        /**
         * respMsg is Object while respCode is String, so the two parts of a response need
         * different handling when read.
         */
        private Object respMsg;
        private String nextDebitTimeStr;

        public String getQrCodeId() {
            return qrCodeId;
        }

        public void setQrCodeId(String qrCodeId) {
            this.qrCodeId = qrCodeId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getTradeTimeStr() {
            return tradeTimeStr;
        }

        public void setTradeTimeStr(String tradeTimeStr) {
            this.tradeTimeStr = tradeTimeStr;
        }

        public int getDebitcs() {
            return debitcs;
        }

        public void setDebitcs(int debitcs) {
            this.debitcs = debitcs;
        }

        public double getTicketPrice() {
            return ticketPrice;
        }

        public void setTicketPrice(double ticketPrice) {
            this.ticketPrice = ticketPrice;
        }

        public Object getStationNo() {
            return stationNo;
        }

        public void setStationNo(Object stationNo) {
            this.stationNo = stationNo;
        }

        public Object getStationType() {
            return stationType;
        }

        public void setStationType(Object stationType) {
            this.stationType = stationType;
        }

        public String getPayWay() {
            return payWay;
        }

        public void setPayWay(String payWay) {
            this.payWay = payWay;
        }

        public String getLineName() {
            return lineName;
        }

        public void setLineName(String lineName) {
            this.lineName = lineName;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public int getTradeAmount() {
            return tradeAmount;
        }

        public void setTradeAmount(int tradeAmount) {
            this.tradeAmount = tradeAmount;
        }

        public String getLineNo() {
            return lineNo;
        }

        public void setLineNo(String lineNo) {
            this.lineNo = lineNo;
        }

        public String getUnionDebitStatus() {
            return unionDebitStatus;
        }

        public void setUnionDebitStatus(String unionDebitStatus) {
            this.unionDebitStatus = unionDebitStatus;
        }

        public String getPlatformUserId() {
            return platformUserId;
        }

        public void setPlatformUserId(String platformUserId) {
            this.platformUserId = platformUserId;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getNextDebitTimeStr() {
            return nextDebitTimeStr;
        }

        public void setNextDebitTimeStr(String nextDebitTimeStr) {
            this.nextDebitTimeStr = nextDebitTimeStr;
        }

        public Object getRespMsg() {
            return respMsg;
        }

        public void setRespMsg(Object respMsg) {
            this.respMsg = respMsg;
        }

        public Object getStationName() {
            return stationName;
        }

        public void setStationName(Object stationName) {
            this.stationName = stationName;
        }

        public String getTxnTimeStr() {
            return txnTimeStr;
        }

        public void setTxnTimeStr(String txnTimeStr) {
            this.txnTimeStr = txnTimeStr;
        }

        public String getRespCode() {
            return respCode;
        }

        public void setRespCode(String respCode) {
            this.respCode = respCode;
        }

        public String getDirection() {
            return direction;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }
    }
}
