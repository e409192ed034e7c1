/*
 * Resource set for the VIP tier, chosen by UserManager when vip_type equals 1; it overrides only
 * abstract members, so every defaulted resource comes from IUserResource.
 */
package com.sylanix.usercenter.new_version.viewmodel.userinfo

import com.sylanix.usercenter.R

class VIPUserType : IUserResource {
    override val userType: UserType
        get() = UserType.VIP

    override fun getBgRes(): Int {
        return R.mipmap.uc_userinfo_bg_vip_3
    }

    override fun getUserInfoBgRes(): Int {
        return R.mipmap.uc_userinfo_bg_vip_1
    }

    override fun getContentBgRes(): Int {
        return R.mipmap.uc_userinfo_bg_vip_2
    }

    override fun getAvatarBgRes(): Int {
        return R.mipmap.uc_userinfo_head_bg_vip
    }

    override fun getVipTypeNameRes(): Int {
        return R.mipmap.uc_header_vip
    }
}
