/*
 * Orders coupon beans by left_time_second, from largest to smallest.
 */
package com.sylanix.payment.v6

import com.sylanix.payment.mvp.order.data.ProductBean

class DescendingCouponComparator<T> : Comparator<T> {
    override fun compare(o1: T?, o2: T?): Int {
        val v1 = (o1 as ProductBean.D21CouponBean).left_time_second
        val v2 = (o2 as ProductBean.D21CouponBean).left_time_second
        // Swapped arguments reverse the order: for 30 and 90, compareValues(90, 30) is positive,
        // so 90 sorts first.
        return compareValues(v2, v1)
    }
}
