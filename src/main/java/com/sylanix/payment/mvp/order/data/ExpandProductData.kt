/*
 * Holds a product list and picture URL; hasEntry checks flow_entrance equals 1.
 */
package com.sylanix.payment.mvp.order.data

data class ExpandProductData(
    val flow_pic_url: String?,
    val flow_entrance: Int,
    val product_list: List<ProductBean.Product>) {

    fun hasEntry() = flow_entrance == 1
}
