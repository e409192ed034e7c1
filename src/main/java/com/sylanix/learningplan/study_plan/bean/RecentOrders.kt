/*
 * Holds the recent-orders list, where both the list and each entry may be null.
 */
package com.sylanix.learningplan.study_plan.bean

class RecentOrders {

    var recent_orders: List<RecentOrder?>? = null

    class RecentOrder {
        var head_img: String? = null
        var baby_name: String? = null
        var goods_name: String? = null
        var time_str: String? = null

    }

}
