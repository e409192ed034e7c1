/*
 * Contract for one vip entry row's resources and state; days left default to 0 and bindView does
 * nothing unless overridden.
 */
package com.sylanix.usercenter.new_version.ui.account

import android.view.View

interface IVipLevel {
    val itemIcon: Int
    val itemTitle: Int
    val itemBgResId: Int
    val itemTitleColor: Int
    val isVipEnable: Boolean
    val vipLeftDays: Int
        get() = 0

    fun bindView(targetView: View?) {}
}
