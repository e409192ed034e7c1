/*
 * Retrofit endpoints for the word feature: queryWords posts a WordsReq body to the all-words path,
 * and fetchMyPlan gets the current plan. Both suspend and return ApiResponse wrappers.
 */
package com.garrora.flashcard.words

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.businesslib.data.PlanInfo
import com.sylanix.lib_common.data.network.annotation.AbcJsonPost
import com.garrora.flashcard.words.data.WordsReq
import com.garrora.flashcard.words.data.WordsResp
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface WordsApiService {

    /**
     * 查询单词本
     */
    @AbcJsonPost
    @POST("/v5/book/all-words")
    suspend fun queryWords(@Body req: WordsReq): ApiResponse<WordsResp>

    /**
     * 获取课本信息
     */
    @GET("/v5/study/my-plan")
    suspend fun fetchMyPlan(): ApiResponse<PlanInfo?>

}
