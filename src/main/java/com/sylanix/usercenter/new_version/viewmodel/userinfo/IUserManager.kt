/*
 * Maps a possibly null VIP record to the display resource set for one user type.
 */
package com.sylanix.usercenter.new_version.viewmodel.userinfo

import com.sylanix.usercenter.new_version.ui.account.data.UserVipInfo

interface IUserManager {

    // 判断用户类型

    fun getUserType(userVipInfo: UserVipInfo?): IUserResource
}
