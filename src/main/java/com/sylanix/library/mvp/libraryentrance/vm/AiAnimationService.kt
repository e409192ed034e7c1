/*
 * Declares the Retrofit endpoints that AiAnimationRepo calls: a list query by type and a JSON POST
 * for play details.
 */
package com.sylanix.library.mvp.libraryentrance.vm

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.lib_common.data.network.annotation.AbcJsonPost
import com.sylanix.library.mvp.libraryentrance.data.AiAnimationResp
import com.sylanix.library.mvp.libraryentrance.data.AiAnimationVideoDetail

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The leading slash makes Retrofit resolve the POST path from the host root; the GET path stays
 * relative to the base URL.
 */
interface AiAnimationService {
    // 获取伴读动画列表
    @GET("v2/book/ai-lesson/list-v2")
    suspend fun getAiAnimationList(@Query("type") type: Int? = 0): ApiResponse<AiAnimationResp>

    // 播放视频接口
    @AbcJsonPost
    @POST("/v5/book/ai-lesson-play-info")
    suspend fun getAiAnimationPlayInfoV5(@Body req:Map<String, @JvmSuppressWildcards Any>):ApiResponse<AiAnimationVideoDetail>

}
