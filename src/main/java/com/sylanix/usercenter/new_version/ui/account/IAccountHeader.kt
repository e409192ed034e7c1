/*
 * Resource ids that style the account header: backgrounds, the vip level image and its size, the
 * button's look, size and text, and the vip name colour.
 */
package com.sylanix.usercenter.new_version.ui.account

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

interface IAccountHeader {
    @DrawableRes
    fun getHeaderBg(): Int
    @DrawableRes
    fun getHeaderIconBg(): Int
    /**
     * Nullable so an account with no crown icon can return null, as the normal account does.
     */
    @DrawableRes
    fun getSVipIcon(): Int?
    @DrawableRes
    fun getVipLevelResId(): Int
    @DimenRes
    fun getVipLevelWidth(): Int
    @DimenRes
    fun getVipLevelHeight(): Int
    @DrawableRes
    fun getBtnBg(): Int
    @DimenRes
    fun getBtnWidth(): Int
    @DimenRes
    fun getBtnHeight(): Int
    @StringRes
    fun getBtnText(): Int
    @DrawableRes
    fun getBuyBg(): Int
    @ColorRes
    fun getVipNameColor(): Int
}
