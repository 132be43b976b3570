/*
 * Holds a list of annual records, each with a card type name, pay time, card number, order status
 * and remark, all as text and read through getters only.
 */
package com.prinolix.qrcode.hunan.huaihua.net.getbean;

import java.util.List;

public class GetAnuualRecordBean {
    private List<AnnualRecord> list;

    public List<AnnualRecord> getList() {
        return list;
    }

    public static class AnnualRecord {
        private String cardTypeName;
        private String payTime;
        private String cardNo;
        /**
         * Kept as raw text; this class gives it no meaning.
         */
        private String orderStatus;
        private String remark;

        public String getCardTypeName() {
            return cardTypeName;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getRemark() {
            return remark;
        }
    }
}
