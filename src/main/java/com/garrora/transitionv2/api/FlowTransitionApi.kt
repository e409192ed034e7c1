/*
 * Retrofit service that the transition activity creates to fetch the next book; its single suspend
 * call posts the integer map built in loadBookInfo and returns NextBookInfoRes wrapped in
 * ApiResponse.
 */
package com.garrora.transitionv2.api

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.lib_common.data.network.annotation.AbcJsonPost
import com.sylanix.library.new_version.entity.NextBookInfoRes

import retrofit2.http.Body
import retrofit2.http.POST

interface FlowTransitionApi {
    /**
     * 获取下一节课信息
     * /v5/challenges/getNextChallengeInfo
     */
    @POST("/v5/challenges/getNextChallengeInfo")
    @AbcJsonPost
    suspend fun getNextBookInfo(@Body query: HashMap<String, Int>): ApiResponse<NextBookInfoRes>
}
