/*
 * Supplies, per user tier, the drawable and mipmap IDs and one color used to style user-info
 * views; each tier must implement the abstract members, while the defaulted ones below are shared
 * unless a tier overrides them.
 */
package com.sylanix.usercenter.new_version.viewmodel.userinfo

import android.graphics.Color
import androidx.annotation.DrawableRes
import com.sylanix.usercenter.R

interface IUserResource {

    val userType: UserType

    @DrawableRes
    fun getBgRes(): Int
    @DrawableRes
    fun getUserInfoBgRes(): Int
    @DrawableRes
    fun getContentBgRes(): Int
    @DrawableRes
    fun getAvatarBgRes(): Int
    @DrawableRes
    fun getLoginBgRes(): Int{
        return R.drawable.uc_button_login_vip
    }

    @DrawableRes
    fun getAccountInfoBgRes(): Int{
        return R.drawable.uc_account_detail_bt_bg
    }

    @DrawableRes
    fun getVipTypeNameRes(): Int

    /**
     * Returns a color value, not a resource ID.
     */
    fun getAccountInfoTextColor(): Int{
        return Color.parseColor("#C56D30")
    }

    @DrawableRes
    fun getLeftBgRes(): Int{
        return R.mipmap.uc_bg_slice2_c
    }
}
