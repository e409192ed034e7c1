/*
 * Builds a new IUserResource on each call by matching vip_type against the UserType codes.
 */
package com.sylanix.usercenter.new_version.viewmodel.userinfo

import com.sylanix.usercenter.new_version.ui.account.data.UserVipInfo

class UserManager : IUserManager {

    // 判断用户类型
    override fun getUserType(userVipInfo: UserVipInfo?): IUserResource {
        // The ?. call turns a null record into null, which falls to else just like an unmatched
        // code such as 0 or 5; for example, 3 gives PlusUserType.
        return when (userVipInfo?.vip_type) {
            UserType.VIP.type -> {
                VIPUserType()
            }

            UserType.SVIP.type -> {
                SVIPUserType()
            }

            UserType.PLUS.type -> {
                PlusUserType()
            }

            else -> {
                NormalUser()
            }
        }
    }
}
