/*
 * Orientation options for the payment page, chosen through PayShopFactory.
 */
package com.sylanix.payment.mvp.order.v5.factory

enum class PayShopType {
    LANDSCAPE, // 横向支付页面
    VERTICAL,  //纵向支付页面
}
