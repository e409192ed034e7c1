/*
 * Account for the NORMAL type: a plain colour background and a header with no crown icon. Every
 * getHeader call builds a new header object, which is harmless because the header holds no state,
 * only fixed resource ids.
 */
package com.sylanix.usercenter.new_version.ui.account

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.sylanix.usercenter.R

class NormalAccount : IAccount {
    override fun getHeader(): com.sylanix.usercenter.new_version.ui.account.IAccountHeader =
        NormalAccountHeader()

    override fun getVipType(): VipType = VipType.NORMAL

    @DrawableRes
    override fun getBackgroundId(): Int = R.color.uc_bg_color

    /**
     * Width and height values are dimension resource ids, not pixels, so callers must resolve
     * them; for example, dp_130 is the id for the level image width.
     */
    class NormalAccountHeader : com.sylanix.usercenter.new_version.ui.account.IAccountHeader {

        override fun getHeaderBg(): Int = R.mipmap.account_normal_header_bg

        override fun getHeaderIconBg(): Int = R.mipmap.account_normal_avater_bg

        @DrawableRes
        override fun getSVipIcon(): Int? = null

        override fun getVipNameColor(): Int = R.color.color_4C69B3

        override fun getVipLevelResId(): Int = R.mipmap.account_normal_name

        override fun getVipLevelWidth(): Int = com.sylanix.businesslib.R.dimen.dp_130

        override fun getVipLevelHeight(): Int = com.sylanix.businesslib.R.dimen.dp_32

        override fun getBtnBg(): Int = com.sylanix.businesslib.R.mipmap.dialogv6_yellow_long

        @DimenRes
        override fun getBtnWidth(): Int = com.sylanix.businesslib.R.dimen.dp_190

        @DimenRes
        override fun getBtnHeight(): Int = com.sylanix.businesslib.R.dimen.dp_50

        @StringRes
        override fun getBtnText(): Int = R.string.uc_buy_vip_and_have_fun

        override fun getBuyBg(): Int = R.drawable.account_normal_buy_bg
    }
}
