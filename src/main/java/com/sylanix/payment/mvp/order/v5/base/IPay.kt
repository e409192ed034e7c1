package com.sylanix.payment.mvp.order.v5.base

import com.sylanix.payment.mvp.order.data.ProductBean

interface IPay {
    /**
     * A null product (no selection) is ignored by the shop.
     */
    fun onPaySuccess(currentProduct: ProductBean.Product?)
    fun onPayFail()
    fun verifyLock(product: ProductBean.Product)
    fun unLock()
    fun pay()
}
