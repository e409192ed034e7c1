package com.sylanix.usercenter.new_version.ui.account

import android.view.View

import com.sylanix.usercenter.R

class ZRPDVipLevel(private val vipDays: Int) : IVipLevel {

    override fun getItemBgResId(): Int {
        return R.drawable.account_zrpd_bg
    }

    override fun getItemIcon(): Int {
        return R.mipmap.account_zrpd
    }

    override fun getItemTitle(): Int {
        return R.string.uc_zrpd
    }

    override fun getItemTitleColor(): Int {
        return R.color.color_628FDA
    }

    override fun bindView(targetView: View) {
    }

    /**
     * Any positive day count enables this level; zero or a negative count means not enabled,
     * though the raw count is still returned.
     */
    override fun isVipEnable(): Boolean {
        return vipDays > 0
    }

    override fun getVipLeftDays(): Int {
        return vipDays
    }
}
