/*
 * Receives SKU selection changes and a boolean scroll state from a shop layout.
 */
package com.sylanix.payment.mvp.order.v5.base

import com.sylanix.payment.mvp.order.data.ProductBean

interface ShopLayoutCallback {
    fun onSkuSelected(currentProduct: ProductBean.Product)
    fun onScrollStateChanged(show: Boolean)

}
