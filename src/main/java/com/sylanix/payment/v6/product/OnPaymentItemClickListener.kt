/*
 * Callback that the single-product card invokes when its buy button is tapped.
 */
package com.sylanix.payment.v6.product

interface OnPaymentItemClickListener {
    fun onBuyClick()
}
