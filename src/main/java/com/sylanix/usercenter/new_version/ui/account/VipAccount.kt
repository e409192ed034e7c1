/*
 * Supplies resource ids that style the account screen for the VIP tier, with the same shape as
 * SVipAccount. Its header has no crown icon, uses a different pair of level-name dimension ids,
 * and labels its button as an upgrade to SVIP. getHeader creates a new header on every call.
 */
package com.sylanix.usercenter.new_version.ui.account

import com.sylanix.usercenter.R

class VipAccount : IAccount {

    override fun getBackgroundId(): Int {
        return R.mipmap.account_vip_bg
    }

    class VipHeader : IAccountHeader {

        override fun getHeaderBg(): Int {
            return R.mipmap.account_vip_header_bg
        }

        override fun getHeaderIconBg(): Int {
            return R.mipmap.account_vip_avater_bg
        }

        /**
         * Returns null, whereas the SVIP header returns a crown id here.
         */
        override fun getSVipIcon(): Int? {
            return null
        }

        override fun getVipLevelResId(): Int {
            return R.mipmap.account_vip_name
        }

        override fun getVipNameColor(): Int {
            return R.color.color_D4781E
        }

        /**
         * Returns a dimension resource id that the caller resolves; this pair differs from the
         * SVIP header's pair.
         */
        override fun getVipLevelWidth(): Int {
            return com.sylanix.businesslib.R.dimen.dp_158
        }

        override fun getVipLevelHeight(): Int {
            return com.sylanix.businesslib.R.dimen.dp_46
        }

        override fun getBtnBg(): Int {
            // Unlike the SVIP header, this id is taken from this module's R, not from
            // businesslib's R.
            return R.mipmap.dialogv6_blue_normal
        }

        override fun getBtnWidth(): Int {
            return com.sylanix.businesslib.R.dimen.dp_135
        }

        override fun getBtnHeight(): Int {
            return com.sylanix.businesslib.R.dimen.dp_50
        }

        override fun getBtnText(): Int {
            return R.string.uc_upgrade_svip
        }

        override fun getBuyBg(): Int {
            return R.drawable.account_vip_buy_bg
        }
    }

    override fun getHeader(): IAccountHeader {
        return VipHeader()
    }

    /**
     * Maps this styling to VipType.VIP, whose type code is 1.
     */
    override fun getVipType(): VipType {
        return VipType.VIP
    }
}
