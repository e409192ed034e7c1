/*
 * Holds the group of orders shown in one trade record row.
 */
package com.sylanix.payment.mvp.order.data

data class TradeRecordRowData(
    val list: List<TabProductResponse.HistoryOrders>
)
