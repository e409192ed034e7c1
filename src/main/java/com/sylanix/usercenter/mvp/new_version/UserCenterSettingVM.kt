/*
 * Exposes one suspend call that sets a study flow unlock for a book and type, passing both
 * arguments unchanged through an inner repository to HttpHelperKt.api and returning its
 * ApiResponse to the caller.
 */
package com.sylanix.usercenter.mvp.new_version

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.ktx.base.BaseViewModel
import com.sylanix.ktx.repository.BaseRepository
import com.sylanix.usercenter.new_version.net.HttpHelperKt

class UserCenterSettingVM :
    BaseViewModel<UserCenterSettingVM.UserCenterSettingRepository>() {

    override fun initRepository(): UserCenterSettingRepository {
        return UserCenterSettingRepository()
    }

    suspend fun setStudyFlowUnlock(
        bookId: String,
        type: Int,
    )
            : ApiResponse<Any> =
        mRepository.setStudyFlowUnlock(bookId,type)

    inner class UserCenterSettingRepository : BaseRepository() {

        suspend fun setStudyFlowUnlock(bookId: String, type: Int) =
            HttpHelperKt.api.setStudyFlowUnlock(bookId, type)


    }
}
