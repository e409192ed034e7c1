/*
 * Wraps a nullable list of recent orders, reusing the history order type.
 */
package com.sylanix.payment.mvp.order.data

data class RecentOrderResponse(
    val recent_orders: List<TabProductResponse.HistoryOrders>?
)
