/*
 * Holds the settings a shop layout is built from. The lateinit fields must be assigned before any
 * read, and the others start at defaults such as SkuJumpType.NONE and an empty productId.
 */
package com.sylanix.payment.mvp.order.v5.base

import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.sylanix.businesslib.base.MvpActivity
import com.sylanix.businesslib.data.SkuJumpType
import com.sylanix.payment.mvp.order.presenter.PaymentMainPresenterV2

open class BaseShopParams() {
    var layoutId: Int? = 0
    lateinit var parent: ViewGroup
    lateinit var activity: MvpActivity<*>
     lateinit var fragmentManager: FragmentManager
     var skuType: Int? = SkuJumpType.NONE.value
     var requestCode: Int? = 0
     var fromType: Int? = 0
    var callback:ShopLayoutCallback? = null
     lateinit var presenter: PaymentMainPresenterV2
    var productId: String? = ""

}
