/*
 * Retrofit interface that POSTs member_id as a form field and returns the user's UserVipInfo
 * wrapped in ApiResponse. Because the call suspends, it must be made from a coroutine.
 */
package com.sylanix.usercenter.new_version.ui.account.service

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.usercenter.new_version.ui.account.data.UserVipInfo
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface IMemberRecordService {

    @POST("/v2/member/member/get-user-expire-time")
    @FormUrlEncoded
    suspend fun getUserExpireTime(
        @Field("member_id") uid: Int,
        ): ApiResponse<UserVipInfo>

}
