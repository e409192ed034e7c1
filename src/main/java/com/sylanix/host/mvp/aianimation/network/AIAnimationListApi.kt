/*
 * Retrofit suspend calls for AI lesson data: the category tabs, paged lesson lists and per-book
 * play info. Each result is wrapped in ApiResponse, so callers must run these calls from a
 * coroutine. The v2 calls send plain query parameters. The v5 calls post a request object as the
 * body and return the matching resp type.
 */
package com.sylanix.host.mvp.aianimation.network

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.host.mvp.aianimation.bean.AIAnimationItem
import com.sylanix.host.mvp.aianimation.bean.AIAnimationListTab
import com.sylanix.host.mvp.aianimation.network.http.req.AiListReq
import com.sylanix.host.mvp.aianimation.network.http.req.AiPlayInfoReq
import com.sylanix.host.mvp.aianimation.network.http.resp.AiAnimaResp
import com.sylanix.host.mvp.aianimation.network.http.resp.AiPlayInfoResp
import com.sylanix.lib_common.data.network.annotation.AbcJsonPost
import com.sylanix.library.mvp.bookactivity.data.AIAnimationPlayInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AIAnimationListApi {

    @GET("/v2/book/ai-lesson/get-cat-tab")
    suspend fun getTabs(): ApiResponse<List<AIAnimationListTab>>

    /**
     * Paging is by offset and limit within category cid, unlike the v5 list, which pages through
     * AiListReq fields.
     */
    @GET("/v2/book/ai-lesson/list")
    suspend fun getAIAnimatons(
        @Query("cid") cid: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): ApiResponse<List<AIAnimationItem>>

    @GET("/v2/book/ai-lesson/get-play-info")
    suspend fun getAIAnimationPlayInfo(
        @Query("book_id") bookId: Int,
    ): ApiResponse<AIAnimationPlayInfo>

    /**
     * The v5 list takes its category, paging and uid from the AiListReq body instead of from query
     * parameters.
     */
    @AbcJsonPost
    @POST("/v5/book/ai-lesson-list")
    suspend fun getAiAnimatonsV5(@Body param: AiListReq): ApiResponse<AiAnimaResp>

    @AbcJsonPost
    @POST("/v5/book/ai-lesson-play-info")
    suspend fun getAIAnimationPlayInfoV5(@Body req: AiPlayInfoReq): ApiResponse<AiPlayInfoResp>

}
