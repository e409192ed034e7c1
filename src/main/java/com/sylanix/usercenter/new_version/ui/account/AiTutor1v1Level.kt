/*
 * Describes the AI tutor 1v1 entry in the account list with fixed resources. It counts as enabled
 * only while the given day count is above zero, and it reports that count as days left.
 */
package com.sylanix.usercenter.new_version.ui.account

import android.view.View

import com.sylanix.usercenter.R

class AiTutor1v1Level(private val vipDays: Int) : IVipLevel {
    override val itemIcon: Int
        get() = R.mipmap.account_ai_tutor_1v1_ic
    override val itemTitle: Int
        get() = R.string.uc_ai_tutor_1v1
    override val itemBgResId: Int
        get() = R.drawable.account_ai_tutor_1v1_bg
    override val itemTitleColor: Int
        get() = R.color.color_66BC26
    override val isVipEnable: Boolean
        get() = vipDays > 0
    override val vipLeftDays: Int
        get() = vipDays

    override fun bindView(targetView: View?) {}
}
