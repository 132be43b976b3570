/*
 * Holds recharge record rows, each with a creation time, an int amount and an account number, all
 * exposed through getters only.
 */
package com.prinolix.qrcode.hunan.huaihua.net.getbean;

import java.util.List;

/**
 * Recharge records: amounts in fen.
 */
public class ConsumeQueryDataInfo {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String createTime;
        /**
         * Whole fen, so 150 means 1.50 yuan.
         */
        private int amount;
        private String accountNo;

        public String getCreateTime() {
            return createTime;
        }

        public int getAmount() {
            return amount;
        }

        public String getAccountNo() {
            return accountNo;
        }
    }
}
