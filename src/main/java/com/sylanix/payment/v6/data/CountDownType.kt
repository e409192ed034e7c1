/*
 * Gives each countdown mode an integer code: 0, 1 or 2.
 */
package com.sylanix.payment.v6.data

enum class CountDownType(val type: Int) {
    NO_SHOW(0),
    ACTIVITY(1),//1-会员活动结束时间
    RELATIVE_TIME(2)//2-根据相对时间
}
