/*
 * Handles payment outcomes for the activity. Success refreshes the products and, one second later,
 * shows the success dialog and its follow-ups. Failure shows the fail view, and the environment
 * error opens the alternative payment dialog.
 */
package com.sylanix.payment.v6

import com.sylanix.payment.mvp.order.factory.PaymentMainDe

class PayAnsCallbackImpl(private val activity: PaymentActivityV6) : PaymentMainDe.OnPaymentAns {
    override fun paySus() {
        activity.pop?.dismiss()
        val product = (activity.vm as PaymentViewModelV6).getSelectProduct().value
        // When no product is selected, success does nothing beyond dismissing the popup.
        product?.let {
            activity.vm.getPaymentProducts(activity, activity.entrance, activity.activityId)
            // The delayed block uses the product captured now, so a selection change during that
            // second does not alter what the dialog shows.
            activity.mHandler.postDelayed({
                activity.showPaySuccedDialog(
                    false, product,
                    activity.vm.paymentDe.payOrderNo
                )
                activity.vm.performToMiniAppYingWuReadIfNeeded(product)
                activity.vm.trackPaySucceedEven()
            }, 1000L)
            activity.vm.isExpand = false
        }
    }

    override fun payFail() {
        activity.pop?.dismiss()
        activity.showPayFail()
    }

    override fun onHuaweiEnvError() {
        activity.showOtherPayDialog()
        activity.vm.isExpand = false
    }
}
