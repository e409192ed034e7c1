/*
 * Returns the payment fragment for a PayShopType by passing every parameter through to a PayShop.
 * Every branch, VERTICAL included, builds through LandscapeShop, so each type gives the same
 * fragment.
 */
package com.sylanix.payment.mvp.order.v5.factory

import com.sylanix.payment.mvp.order.v5.base.BasePaymentFragment

class PayShopFactory {
    fun create(
        type: PayShopType,
        request: Int?,
        fromType: Int?,
        sku_type: Int?,
        productId: String? = "",
        entrance: String? = null
    ) : BasePaymentFragment{
        var shop : BasePaymentFragment
        when(type) {
            PayShopType.LANDSCAPE -> {
                shop = LandscapeShop().create(request,fromType,sku_type, productId,entrance)
            }
            PayShopType.VERTICAL -> {
                shop = LandscapeShop().create(request,fromType,sku_type, productId,entrance)
            }
        else -> {
            shop = LandscapeShop().create(request,fromType,sku_type, productId,entrance)
            }
        }
        return shop
    }
}
