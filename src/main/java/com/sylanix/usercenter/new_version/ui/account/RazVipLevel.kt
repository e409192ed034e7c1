/*
 * Describes one membership-level item for the account screen. It returns fixed drawable, icon,
 * string and color resource ids, and derives both its enabled flag and its remaining-day count
 * from the day count given to the constructor.
 */
package com.sylanix.usercenter.new_version.ui.account

import android.view.View

import com.sylanix.usercenter.R

class RazVipLevel(private val vipDays: Int) : IVipLevel {

    override val itemBgResId: Int get() {
        return R.drawable.account_raz_bg
    }

    override val itemIcon: Int get() {
        return R.mipmap.account_raz
    }

    override val itemTitle: Int get() {
        return R.string.uc_raz
    }

    override val itemTitleColor: Int get() {
        return R.color.color_EC7F14
    }

    override fun bindView(targetView: View?) {
    }

    override val isVipEnable: Boolean get() {
        // Only a strictly positive count enables the item. With 0 or -3 days it reports disabled,
        // while vipLeftDays still returns 0 or -3 unchanged.
        return vipDays > 0
    }

    override val vipLeftDays: Int get() {
        return vipDays
    }


}
