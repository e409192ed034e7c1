/*
 * Loads the signed-in user's profile and membership expiry in coroutines started by
 * dispatchLaunch, and publishes each result through its own one-shot LiveData. fetchUserInfo also
 * stores the profile through DataManager before posting it. The two calls are independent of each
 * other and read the member id from DataManager and DataManagerV5 respectively.
 */
package com.sylanix.usercenter.new_version.ui.account

import androidx.lifecycle.LiveData

import com.sylanix.businesslib.data.DataManager
import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.businesslib.data.UserEntity
import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.livedata.OnceLiveData
import com.sylanix.ktx.net.await
import com.sylanix.lib.widget.util.ToastUtil
import com.sylanix.lib_common.utils.AppContext
import com.sylanix.usercenter.new_version.ui.account.data.UserVipInfo

class UserCenterAccountViewModel : BaseViewModel<UserCenterAccountRepository>() {

    /**
     * The mutable holder stays private; observers only see the read-only userInfo view below it.
     */
    private val _userInfo = OnceLiveData<UserEntity>()
    val userInfo: LiveData<UserEntity> = _userInfo

    //用户过期时间等信息
    private val _userVipInfo = OnceLiveData<UserVipInfo>()
    val userVipInfo: LiveData<UserVipInfo> = _userVipInfo

    override fun initRepository(): UserCenterAccountRepository = UserCenterAccountRepository()

    fun fetchUserInfo() {
        dispatchLaunch {
            mRepository.fetchUserInfo(DataManager.getMemberid())
                .await { _, _, _ -> }?.let {
                    DataManager.saveUserInfo(it)
                    _userInfo.postValue(it)
                }
        }
    }

    fun fetchUserExpireInfo() {
        dispatchLaunch {
            mRepository.getUserExpireTime(DataManagerV5.getMemberId())
                .await { _, _, msg ->
                    if (!msg.isNullOrEmpty()) {
                        ToastUtil.shortShow(AppContext.get(), msg)
                    }
                    _userVipInfo.postValue(null)
                }?.let {
                    _userVipInfo.postValue(it)
                }
        }
    }
}
