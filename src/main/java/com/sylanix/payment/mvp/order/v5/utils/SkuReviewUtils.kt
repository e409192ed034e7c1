/*
 * Decides whether a product may be offered. SVIP products always pass. While DataManager reports
 * reviewing, products passing checkRealSubstance and the two listed product ids are hidden.
 */
package com.sylanix.payment.mvp.order.v5.utils

import android.text.TextUtils

import com.sylanix.businesslib.data.DataManager
import com.sylanix.payment.mvp.order.data.ProductBean

object SkuReviewUtils {

    fun skuEnable(product: ProductBean.Product): Boolean {
        if (product.isSVIP()) {
            return true
        }
        if (DataManager.isReviewing()) {
            if (product.checkRealSubstance()) return false
            if ("iPhone.sylanix.price.ailesson" == product.product_id) return false
            if (TextUtils.equals( "iPhone.sylanix.price.phonics", product.product_id)) return false
        }
        return true
    }
}
