/*
 * Builds a LandscapePaymentFragmentV5 and passes the order parameters to it in an arguments
 * Bundle. A null number becomes 0 and a null productId becomes an empty string.
 */
package com.sylanix.payment.mvp.order.v5.factory

import android.os.Bundle

import com.sylanix.payment.mvp.order.v5.LandscapePaymentFragmentV5
import com.sylanix.payment.mvp.order.v5.base.BasePaymentFragment

class LandscapeShop : PayShop {
    override fun create(request: Int?,fromType: Int?, sku_type: Int?, productId: String?, entrance: String?): BasePaymentFragment {
       val shop =  LandscapePaymentFragmentV5()
       val bundle = Bundle()
        bundle.putInt("fromType",fromType?:0)
        bundle.putInt("request",request?:0)
        bundle.putInt("sku_type",sku_type?:0)
        bundle.putString("productId",productId?:"")
        // The entrance is stored as given, so it can be null.
        bundle.putString("shop_entrance",entrance)
        shop.arguments = bundle

       return shop
    }
}
