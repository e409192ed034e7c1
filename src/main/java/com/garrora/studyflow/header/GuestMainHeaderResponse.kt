/*
 * Guest header style: reuses the normal-user base and overrides only the label text and background
 * icon.
 */
package com.garrora.studyflow.header

import com.garrora.studyflow.R

class GuestMainHeaderResponse : NormalMainHeaderResponse() {

    override fun getUserVipLevel(): String {
        return "登录/注册"
    }

    override fun getUserVipBackground(): Int {
        return R.mipmap.account_level_login_register_ic
    }

}
