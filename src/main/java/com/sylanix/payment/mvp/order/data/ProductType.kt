/*
 * Lists product types, each carrying the string code named productType.
 */
package com.sylanix.payment.mvp.order.data

enum class ProductType(val productType: String) {
    DEFAULT(""),
    VIP_PLUS2("51");
}
