/*
 * Data layer for the account screen, exposing two suspend calls that the view model runs inside
 * coroutines. The user-info call goes through HttpHelperKt.api. The expiry call goes through a
 * Retrofit service that is created from the application component.
 */
package com.sylanix.usercenter.new_version.ui.account

import com.sylanix.businesslib.base.BaseApplication
import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.businesslib.data.UserEntity
import com.sylanix.ktx.repository.BaseRepository
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.usercenter.new_version.net.HttpHelperKt
import com.sylanix.usercenter.new_version.ui.account.data.UserVipInfo
import com.sylanix.usercenter.new_version.ui.account.service.IMemberRecordService

class UserCenterAccountRepository : BaseRepository() {

    /**
     * The service is created on first use. AppContext.get() must return a BaseApplication,
     * otherwise the cast throws ClassCastException.
     */
    private val apiService: IMemberRecordService by lazy {
        (AppContext.get() as BaseApplication).getAppComponent().retrofitHelper().create(IMemberRecordService::class.java)
    }

    /**
     * The member id is a String here, while getUserExpireTime takes an Int.
     */
    suspend fun fetchUserInfo(memberId: String): ApiResponse<UserEntity> = HttpHelperKt.api.fetchUserInfo(memberId)

    //获取用户当前过期时间等信息
    suspend fun getUserExpireTime(member_id: Int): ApiResponse<UserVipInfo> = apiService.getUserExpireTime(member_id)

}
