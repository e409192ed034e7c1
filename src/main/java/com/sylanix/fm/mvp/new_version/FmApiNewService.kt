/*
 * Retrofit service of suspend calls for a member's FM books: two form-encoded posts add or remove
 * books and save a sort order, and two JSON posts fetch the list and a book's details, each
 * wrapped in ApiResponse.
 */
package com.sylanix.fm.mvp.new_version

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.lib_common.data.network.annotation.AbcJsonPost
import com.sylanix.library.mvp.corewords.data.BookDetails
import com.sylanix.library.mvp.corewords.model.param.BookDetailsParam

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface FmApiNewService {

    @FormUrlEncoded
    @POST("/v2/member/fm/set-fm")
    suspend fun addOrRemoveBooksFm(@Field("action") action: Int,
                   @Field("book_ids") bookId: String,
                   @Field("member_id") memberId: String): ApiResponse<Any>

    @FormUrlEncoded
    @POST("/v2/member/fm/fm-sort")
    suspend fun sortFm(@Field("member_id") uid: Int,
                   @Field("sort_book_ids") bookIds: String): ApiResponse<Any>

    @AbcJsonPost
    @POST("/v5/book/member-fm-list")
    suspend fun getFmList(@Body param: FmItemParam): ApiResponse<FmList>

    /**
     * With no leading slash, Retrofit resolves this path relative to the base URL's path instead
     * of its root.
     */
    @AbcJsonPost
    @POST("v6/book/detail")
    suspend fun fetchBookDetailsV6(@Body params: BookDetailsParam): ApiResponse<BookDetails>
}
