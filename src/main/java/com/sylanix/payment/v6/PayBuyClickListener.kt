/*
 * Blocks the purchase with an error message when the selected product cannot be bought. Otherwise
 * it reuses the buy layout's own click handling.
 */
package com.sylanix.payment.v6

import com.sylanix.payment.R
import com.sylanix.payment.v6.product.OnPaymentItemClickListener

class PayBuyClickListener(private val activity: PaymentActivityV6) : OnPaymentItemClickListener {
    override fun onBuyClick() {
        val product = (activity.vm as PaymentViewModelV6).getSelectProduct().value
        val pm = product
        // A null selection is not blocked and falls through to the buy layout click.
        if (pm != null && !pm.isCanBuy) {
            activity.showErrorMsg(activity.getString(R.string.payment_you_are_owned))
            return
        }
        activity.binding.buyLayout.performClick()
    }
}
