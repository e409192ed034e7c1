/*
 * Declares the Retrofit endpoints the library module uses for book lists, a user's study works
 * (list, delete, interact), book level dictionaries, AI animation tabs, phonics modules and task
 * reports. Each method is a suspend function that returns its payload inside ApiResponse. POST
 * methods send a @Body and carry the project's @AbcJsonPost marker. For the query methods,
 * Retrofit leaves a parameter out of the URL when its value is null.
 */
package com.sylanix.library.mvp

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.businesslib.data.bookcache.BookListReqV5
import com.sylanix.businesslib.data.bookcache.BookListReqV6
import com.sylanix.lib_common.data.network.annotation.AbcJsonPost
import com.sylanix.library.mvp.bookreadfollow.data.WorksListRes
import com.sylanix.library.mvp.http.req.OpuDeleteReq
import com.sylanix.library.mvp.http.resp.BookListRespV5Wrapper
import com.sylanix.library.mvp.libraryentrance.data.AiAnimationCatBean
import com.sylanix.library.mvp.libraryentrance.data.NewBookLevelReq
import com.sylanix.library.mvp.libraryentrance.data.NewBookLevelResp
import com.sylanix.library.mvp.phonics.new_version.home.data.PhonicsHomeBean
import com.sylanix.library.new_version.sharev2.data.req.StudyOpusInteractReq
import com.sylanix.library.new_version.sharev2.data.resp.StudyOpusInteractResp
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface LibraryApiServiceV5 {

    /**
     * Both list endpoints decode into BookListRespV5Wrapper. They differ only in path and request
     * type.
     */
    @AbcJsonPost
    @POST("/v5/book/list")
    suspend fun getBookListV5(@Body params: BookListReqV5): ApiResponse<BookListRespV5Wrapper>

    @AbcJsonPost
    @POST("/v6/book/list")
    suspend fun getBookListV6(@Body params: BookListReqV6): ApiResponse<BookListRespV5Wrapper>

    // 查询作品列表
    @GET("/v5/study/book_opus_list")
    suspend fun getReadResultV5(
        @Query("uid") uid: Int,
        @Query("book_id") bookId: Int? = null,
        @Query("page") page: Int?,
        @Query("page_size") pageSize: Int?,
        @Query("ab_book_share") abBookShare: Int?,
        @Query("level") level: Int? = 1
    ): ApiResponse<WorksListRes>

    /**
     * 删除作品
     */
    @POST("/v5/study/delete_opus")
    @AbcJsonPost
    suspend fun deleteOpus(@Body param: OpuDeleteReq): ApiResponse<Any>

    /**
     * Sends a StudyOpusInteractReq to the opus interaction endpoint and decodes the result into
     * StudyOpusInteractResp.
     */
    @POST("/v5/study/opus_interact")
    @AbcJsonPost
    suspend fun studyOpusInteract(@Body req: StudyOpusInteractReq): ApiResponse<StudyOpusInteractResp>

    /**
     * 查询级别
     */
    @POST("/v6/book/dict_list")
    @AbcJsonPost
    suspend fun getV6BookLevelInfo(@Body req: NewBookLevelReq): ApiResponse<List<NewBookLevelResp>>

    /**
     * In Retrofit, a path without a leading slash resolves against the base URL's path. The
     * slashed paths above resolve from the host root.
     */
    @GET("v2/book/ai-lesson/get-cat-tab")
    suspend fun getAiTabInfo(): ApiResponse<List<AiAnimationCatBean>>

    /**
     *  获取自然拼读模块
     */
    @GET("v2/book/book/phonics-module")
    suspend fun getPhonicsCats(@Query("style") style: Int?): ApiResponse<List<PhonicsHomeBean>>

    /**
     * The map is sent as the JSON body, so its keys become the field names of the report.
     */
    @POST("v5/task/task_send")
    @AbcJsonPost
    suspend fun sendTaskReport(@Body body: HashMap<String, Int>): ApiResponse<Any>
}
