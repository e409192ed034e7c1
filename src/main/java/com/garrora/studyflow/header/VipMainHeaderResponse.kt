/*
 * Header style for level-vip users: a fixed VIP label and the vip-level mipmap background.
 */
package com.garrora.studyflow.header

import com.garrora.studyflow.R

class VipMainHeaderResponse : IMainHeaderResponse {

    override fun getUserVipLevel(): String {
        return "VIP"
    }

    override fun getUserVipBackground(): Int {
        return R.mipmap.account_level_vip_ic
    }

}
