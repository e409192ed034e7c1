/*
 * Contract for an account kind: its header styling, vip type and page background.
 */
package com.sylanix.usercenter.new_version.ui.account

import androidx.annotation.DrawableRes

interface IAccount {
    fun getHeader(): IAccountHeader
    fun getVipType(): VipType
    @DrawableRes
    fun getBackgroundId(): Int
}
