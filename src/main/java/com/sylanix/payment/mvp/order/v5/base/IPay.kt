package com.sylanix.payment.mvp.order.v5.base

import com.sylanix.payment.mvp.order.data.ProductBean

interface IPay {
    /**
     * Takes a non-null product, so callers must resolve the selection before reporting success.
     */
    fun onPaySuccess(currentProduct: ProductBean.Product)
    fun onPayFail()
    fun verifyLock(product: ProductBean.Product)
    fun unLock()
    fun pay()
}
