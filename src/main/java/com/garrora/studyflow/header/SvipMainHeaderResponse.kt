/*
 * Header style for svip users: a fixed SVIP label and the svip-level mipmap background.
 */
package com.garrora.studyflow.header

import com.garrora.studyflow.R

class SvipMainHeaderResponse : IMainHeaderResponse {

    override fun getUserVipLevel(): String {
        return "SVIP"
    }

    override fun getUserVipBackground(): Int {
        return R.mipmap.account_level_svip_ic
    }

}
