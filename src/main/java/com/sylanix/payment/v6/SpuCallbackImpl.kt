/*
 * Routes spu flow steps to the activity. A real gift opens order detail with empty fields, and sub
 * goods are re-checked from stored data on a repay or otherwise open the product picker. Pay
 * channel and level goods both open the order popup with no arguments.
 */
package com.sylanix.payment.v6

import com.sylanix.payment.mvp.order.data.GoodData
import com.sylanix.payment.mvp.order.helper.ISpuCallback

class SpuCallbackImpl(private val activity: PaymentActivityV6) : ISpuCallback {
    override fun onRealGift() {
        activity.vm.toOrderDetail(activity, null, "", "", "", "")
    }

    override fun processSubGoods(goods: List<GoodData>) {
        if (activity.vm.mRePay && activity.vm.mGoodData != null) {
            activity.checkSubGoods(activity.vm.mGoodData)
        } else {
            activity.showSelectProduct()
        }
    }

    override fun processPayChannel() {
        activity.showOrderPopup(null, null)
    }

    override fun processLevelGoods() {
        activity.showOrderPopup(null, null)
    }
}
