/*
 * Holds the purchase history response: a list of order rows and the end date of the membership
 * they bought, each row with its goods, prices, times and statuses. Getters only; nothing in this
 * class sets the fields.
 */
package com.sylanix.usercenter.service;

import java.util.List;

/**
 * Purchase history: the member's orders (rows) and the end date of the membership they bought.
 */
public class UserCenterHistoryResponseBean {

    /**
     * Top-level end date; each row also carries its own end_date.
     */
    private String end_date;
    /**
     * Stays null unless filled, so a missing list reads as null rather than empty.
     */
    private List<RowsBean> rows;

    public String getEnd_date() {
        return end_date;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {

        private String order_no;
        private String pay_order_no;
        private String goods_name;
        private String goods_type;
        private String product;
        /**
         * Prices are kept as strings, so any arithmetic needs parsing first; total_price and
         * money_paid are separate values.
         */
        private String total_price;
        private String money_paid;
        private String pay_time;
        private String end_date;
        private String create_time;
        private String order_status;
        private String pay_status;

        public String getOrder_no() {
            return order_no;
        }

        public String getPay_order_no() {
            return pay_order_no;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public String getProduct() {
            return product;
        }

        public String getTotal_price() {
            return total_price;
        }

        public String getMoney_paid() {
            return money_paid;
        }

        public String getPay_time() {
            return pay_time;
        }

        public String getEnd_date() {
            return end_date;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getPay_status() {
            return pay_status;
        }

    }
}
