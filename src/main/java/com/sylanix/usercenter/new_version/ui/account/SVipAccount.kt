/*
 * Supplies, through IAccount, the resource ids that style the account screen for the SVIP tier. A
 * nested header class holds the header backgrounds, a crown icon, the level-name image and color,
 * element sizes, and a renewal button label. getHeader builds a new header on every call.
 * Dimension ids and the button background come from the businesslib R class; the other ids come
 * from this module's R.
 */
package com.sylanix.usercenter.new_version.ui.account

import com.sylanix.usercenter.R

class SVipAccount : IAccount {

    override fun getBackgroundId(): Int {
        return R.mipmap.account_svip_bg
    }

    class SVipHeader : IAccountHeader {

        override fun getHeaderBg(): Int {
            return R.mipmap.account_svip_header_bg
        }

        override fun getHeaderIconBg(): Int {
            return R.mipmap.account_svip_avater_bg
        }

        /**
         * This returns a real drawable id, whereas the VIP header returns null in the same slot.
         */
        override fun getSVipIcon(): Int? {
            return R.mipmap.account_details_crown
        }

        override fun getVipLevelResId(): Int {
            return R.mipmap.account_svip_name
        }

        override fun getVipNameColor(): Int {
            return R.color.color_AC4FBD
        }

        /**
         * The width and height getters return dimension resource ids, not pixel sizes, so the
         * caller has to resolve them.
         */
        override fun getVipLevelWidth(): Int {
            return com.sylanix.businesslib.R.dimen.dp_185
        }

        override fun getVipLevelHeight(): Int {
            return com.sylanix.businesslib.R.dimen.dp_50
        }

        override fun getBtnBg(): Int {
            return com.sylanix.businesslib.R.mipmap.dialogv6_blue_normal
        }

        override fun getBtnWidth(): Int {
            return com.sylanix.businesslib.R.dimen.dp_135
        }

        override fun getBtnHeight(): Int {
            return com.sylanix.businesslib.R.dimen.dp_50
        }

        override fun getBtnText(): Int {
            return R.string.uc_renewal
        }

        override fun getBuyBg(): Int {
            return R.drawable.account_svip_buy_bg
        }
    }

    override fun getHeader(): IAccountHeader {
        // The header holds no state, so a fresh instance on each call behaves the same as a shared
        // one.
        return SVipHeader()
    }

    /**
     * Ties this styling to VipType.SVIP, whose type code is 2.
     */
    override fun getVipType(): VipType {
        return VipType.SVIP
    }

}
