/*
 * Default header style for users in no vip tier; it is open so the guest style can subclass it.
 */
package com.garrora.studyflow.header

import com.garrora.studyflow.R

open class NormalMainHeaderResponse : IMainHeaderResponse {

    override fun getUserVipLevel(): String {
        return "普通用户"
    }

    override fun getUserVipBackground(): Int {
        return R.mipmap.account_level_normal_ic
    }

}
