/*
 * Declares how a shop layout receives SKU lists, trade history, upsell data and activity results;
 * BaseShopLayout posts the SKU binding to its view queue.
 */
package com.sylanix.payment.mvp.order.v5.base

import android.content.Intent

import com.sylanix.payment.mvp.order.data.ExpandProductData
import com.sylanix.payment.mvp.order.data.ProductBean
import com.sylanix.payment.mvp.order.data.TabProductResponse

interface IShop {
    fun refreshExpandProduct(data: ExpandProductData?, showDialog:Boolean)
    fun bindTradeData(history_orders: List<TabProductResponse.HistoryOrders>?)
    fun bindSKUData(list: List<ProductBean.Product>)
    fun onActivityResult(requestCode: Int?, resultCode: Int?, data: Intent?)
}
