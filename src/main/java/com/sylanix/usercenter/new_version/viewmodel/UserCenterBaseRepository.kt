/*
 * Gathers user-center requests as suspend functions, each a one-line pass-through to the shared
 * api object that returns its ApiResponse unchanged, with no mapping or error handling here.
 * Callers must run them inside a coroutine.
 */
package com.sylanix.usercenter.new_version.viewmodel

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.businesslib.data.UserEntity
import com.sylanix.businesslib.data.V5UserInfo
import com.sylanix.ktx.repository.BaseRepository
import com.sylanix.usercenter.mvp.main.data.KFInfo
import com.sylanix.usercenter.new_version.net.HttpHelperKt.api
import com.sylanix.usercenter.new_version.ui.account.data.UserVipInfo
import com.sylanix.usercenter.service.PostGiftCardResponse
import com.sylanix.usercenter.service.UserCenterGiftList

/**
 * Declares no fields of its own; anything beyond these delegations comes from BaseRepository.
 */
class UserCenterBaseRepository : BaseRepository() {

    suspend fun getKFInfo(): ApiResponse<KFInfo> = api.getKFInfo()

    suspend fun fetchUserInfo(memberId: String): ApiResponse<UserEntity> = api.fetchUserInfo(memberId)

    suspend fun fetchV5UserInfo(uid: Int): ApiResponse<V5UserInfo> = api.fetchV5UserInfo(uid)

    suspend fun fetchAllGifts(): ApiResponse<UserCenterGiftList> = api.getGiftList()

    suspend fun bindGiftByCardNo(cardNo: String): ApiResponse<PostGiftCardResponse> = api.bindGiftCard(cardNo)

    /**
     * The payload is typed Any, so callers get no parsed result; getConfigInfo is the same.
     */
    suspend fun setStudyFlowUnlock(bookId: String, type: Int): ApiResponse<Any> = api.setStudyFlowUnlock(bookId, type)

    /**
     * The member id is an Int here, unlike the String memberId that fetchUserInfo takes.
     */
    suspend fun getUserExpireTime(member_id: Int): ApiResponse<UserVipInfo> = api.getUserExpireTime(member_id)

    suspend fun getConfigInfo(member_id: Int): ApiResponse<Any> = api.getConfigInfo(member_id)
}
