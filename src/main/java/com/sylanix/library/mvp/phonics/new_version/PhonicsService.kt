/*
 * Declares the Retrofit endpoints for phonics: the book list and module list as GET, the v5 book
 * list and book detail as POST bodies marked with AbcJsonPost, and adding a book to favourites as
 * a form POST. Every call is a suspend function that returns an ApiResponse wrapper.
 */
package com.sylanix.library.mvp.phonics.new_version

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.lib_common.data.network.annotation.AbcJsonPost
import com.sylanix.library.mvp.corewords.data.BookDetails
import com.sylanix.library.mvp.corewords.model.param.BookDetailsParam
import com.sylanix.library.mvp.phonics.new_version.home.data.PhonicsHomeBean
import com.sylanix.library.mvp.phonics.new_version.study_list.data.PhonicsListRespBean
import com.sylanix.library.new_version.bookdetail.FavoriteResult

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * getPhonicList sends type=0 by default. When a caller passes null explicitly, Retrofit leaves the
 * type query parameter out of the request.
 */
interface PhonicsService {

    /**
     * 拼音大课-绘本列表
     */
    @GET("/v2/book/book/phonics-list")
    suspend fun getPhonicList(
        @Query("type") type: Int? = 0
    ): ApiResponse<PhonicsListRespBean>

    /**
     * 拼音大课-首页内容
     */
    @GET("/v2/book/book/phonics-module")
    suspend fun getPhonicsCats(): ApiResponse<List<PhonicsHomeBean>>

    /**
     * 拼音大课-绘本内容
     */
    @AbcJsonPost
    @POST("/v5/book/phonics-list")
    suspend fun getBookListV5(@Body param: PhonicsListParam): ApiResponse<PhonicsListRespBean>

    /**
     * 新版本绘本详情
     */
    @AbcJsonPost
    @POST("/v6/book/detail")
    suspend fun fetchBookDetails(@Body bookDetailsParam: BookDetailsParam):ApiResponse<BookDetails>

    @POST("/v2/member/book/favourite")
    @FormUrlEncoded
    suspend fun collection(@Field("book_id") idJson: String,@Field("type") type : String): ApiResponse<FavoriteResult>

}
