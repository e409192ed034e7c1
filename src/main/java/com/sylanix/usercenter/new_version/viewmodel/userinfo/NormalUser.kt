/*
 * Resource set for users without a recognized VIP tier, which UserManager also returns for a null
 * record or an unmatched vip_type.
 */
package com.sylanix.usercenter.new_version.viewmodel.userinfo

import com.sylanix.usercenter.R

class NormalUser : IUserResource {
    override val userType: UserType
        get() = UserType.NORMAL

    override fun getBgRes(): Int {
        return R.drawable.uc_userinfo_bg_normal_3
    }

    override fun getUserInfoBgRes(): Int {
        return R.mipmap.uc_userinfo_bg_normal_1
    }

    override fun getContentBgRes(): Int {
        return R.mipmap.uc_userinfo_bg_normal_2
    }

    override fun getAvatarBgRes(): Int {
        return R.mipmap.uc_userinfo_head_bg_normal
    }

    /**
     * This is the only defaulted member overridden here, so the account info background, text
     * color and left background still come from IUserResource.
     */
    override fun getLoginBgRes(): Int {
        return R.mipmap.uc_button_login
    }

    override fun getVipTypeNameRes(): Int {
        return R.mipmap.uc_header_nomal
    }
}
