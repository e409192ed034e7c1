/*
 * Resource set for the PLUS tier, which UserManager returns when vip_type equals 3. Unlike the
 * other tiers, it replaces the account info background, left background and text color defaults,
 * but it keeps the default login background.
 */
package com.sylanix.usercenter.new_version.viewmodel.userinfo

import android.graphics.Color
import com.sylanix.usercenter.R

class PlusUserType : IUserResource {
    override val userType: UserType
        get() = UserType.PLUS

    override fun getBgRes(): Int {
        return R.mipmap.plus_bg
    }

    override fun getUserInfoBgRes(): Int {
        return R.mipmap.uc_plus_info_bg

    }

    override fun getContentBgRes(): Int {
        return R.mipmap.plus_content_bg
    }

    override fun getAvatarBgRes(): Int {
        return R.mipmap.uc_plus_header_bg
    }

    override fun getAccountInfoBgRes(): Int {
        return R.drawable.uc_account_plus_bg
    }

    override fun getLeftBgRes(): Int {
        return R.mipmap.uc_left_bg
    }

    override fun getVipTypeNameRes(): Int {
        return R.mipmap.uc_header_plus
    }

    /**
     * Returns a color value rather than a resource ID: white in place of the default parsed hex
     * color.
     */
    override fun getAccountInfoTextColor(): Int {
        return Color.WHITE
    }
}
