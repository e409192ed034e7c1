/*
 * Account for PLUS users: an image background and a header with a crown icon, white vip name, a
 * larger level image and a button whose text comes from uc_renewal. As with NormalAccount,
 * getHeader builds a new stateless PlusHeader on every call.
 */
package com.sylanix.usercenter.new_version.ui.account

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.sylanix.usercenter.R

class PlusAccount: IAccount {
    override fun getHeader(): com.sylanix.usercenter.new_version.ui.account.IAccountHeader =
        PlusHeader()

    override fun getVipType(): VipType = VipType.PLUS

    @DrawableRes
    override fun getBackgroundId(): Int = R.mipmap.plus_bg

    class PlusHeader : com.sylanix.usercenter.new_version.ui.account.IAccountHeader {
        @DrawableRes
        override fun getHeaderBg(): Int = R.mipmap.account_plus_header_bg
        @DrawableRes
        override fun getHeaderIconBg(): Int = R.drawable.shape_account_plus_bg
        /**
         * The inferred type here is non-null Int, which still overrides the Int? declared in
         * IAccountHeader.
         */
        override fun getSVipIcon() = R.mipmap.account_details_crown
        override fun getVipNameColor(): Int = R.color.clr_ffffff
        @DrawableRes
        override fun getVipLevelResId(): Int = R.mipmap.account_plus_name_ic
        /**
         * The level image is 185 by 50 dp, larger than NormalAccountHeader's 130 by 32.
         */
        @DimenRes
        override fun getVipLevelWidth(): Int = com.sylanix.businesslib.R.dimen.dp_185
        @DimenRes
        override fun getVipLevelHeight(): Int = com.sylanix.businesslib.R.dimen.dp_50
        @DrawableRes
        override fun getBtnBg(): Int = com.sylanix.businesslib.R.mipmap.dialogv6_blue_normal
        /**
         * The button is 135 by 50 dp, narrower than the normal account's 190.
         */
        @DimenRes
        override fun getBtnWidth(): Int = com.sylanix.businesslib.R.dimen.dp_135
        @DimenRes
        override fun getBtnHeight(): Int = com.sylanix.businesslib.R.dimen.dp_50
        @StringRes
        override fun getBtnText(): Int = R.string.uc_renewal
        @DrawableRes
        override fun getBuyBg(): Int = R.drawable.account_plus_buy_bg
    }
}
