/*
 * Header style for plus users: a fixed PLUS label and the plus-level mipmap background.
 */
package com.garrora.studyflow.header

import com.garrora.studyflow.R

class PlusMainHeaderResponse : IMainHeaderResponse {

    override fun getUserVipLevel(): String {
        return "PLUS"
    }

    override fun getUserVipBackground(): Int {
        return R.mipmap.account_level_plus_ic
    }

}
