/*
 * Contract for building a payment fragment from order parameters; the default values let callers
 * leave out any of them.
 */
package com.sylanix.payment.mvp.order.v5.factory

import com.sylanix.payment.mvp.order.v5.base.BasePaymentFragment

interface PayShop {
    fun create(
        request: Int? = 0,
        fromType: Int? = 0,
        sku_type: Int? = 0,
        productId: String? = "",
        entrance : String? = null
    ) : BasePaymentFragment
}
