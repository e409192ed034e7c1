/*
 * Holds the coupon data split into usable and unavailable lists. Each entry carries an id, a name,
 * an amount, an end date in epoch seconds as a string, a scope, a title and an overdue flag.
 */
package com.sylanix.usercenter.mvp.coupon;

import java.util.List;

public class CouponList {

    public List<CouponData> usable;

    public List<CouponData> unavailable;

    public static class CouponData {
        public String id;
        public String coupons_name;
        public String coupons_money;
        public String end_date;
        public String use_scope;
        public String title;
        /**
         * The adapter shows the expired mark only when this is 1, and only for cards in the grey
         * style.
         */
        public int overdue;
    }
}
