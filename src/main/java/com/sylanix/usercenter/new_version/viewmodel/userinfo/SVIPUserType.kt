/*
 * Resource set for the SVIP tier, which UserManager returns when vip_type equals 2.
 */
package com.sylanix.usercenter.new_version.viewmodel.userinfo

import com.sylanix.usercenter.R

/**
 * Overrides only the abstract members, so the login, account info, text color and left background
 * values come from the IUserResource defaults.
 */
class SVIPUserType : IUserResource {
    override val userType: UserType
        get() = UserType.SVIP

    override fun getBgRes(): Int {
        return R.mipmap.uc_userinfo_bg_svip_3
    }

    override fun getUserInfoBgRes(): Int {
        return R.mipmap.uc_userinfo_bg_svip_1
    }

    override fun getContentBgRes(): Int {
        return R.mipmap.uc_userinfo_bg_svip_2
    }

    override fun getAvatarBgRes(): Int {
        return R.mipmap.uc_userinfo_head_bg_svip
    }

    override fun getVipTypeNameRes(): Int {
        return R.mipmap.uc_header_svip
    }
}
