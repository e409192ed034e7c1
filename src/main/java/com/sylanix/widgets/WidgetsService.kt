/*
 * Declares three Retrofit suspend GET calls, one per widget kind. Each sends the member id as the
 * member_id query parameter and returns that widget's payload wrapped in ApiResponse.
 */
package com.sylanix.widgets

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.widgets.books.BookWidgetData
import com.sylanix.widgets.tuotuo.TuotuoWidgetData
import com.sylanix.widgets.words.WordsWidgetsData
import retrofit2.http.GET
import retrofit2.http.Query

interface WidgetsService {

    @GET("/v2/activity/punch/words-widgets")
    suspend fun fetchWordsWidgetData(@Query("member_id") memberId: Int): ApiResponse<WordsWidgetsData>

    @GET("/v2/activity/punch/toto-widgets")
    suspend fun fetchTuoTuoWidgetData(@Query("member_id") memberId: Int): ApiResponse<TuotuoWidgetData>

    @GET("/v2/activity/punch/book-widgets")
    suspend fun fetchBookWidgetData(@Query("member_id") memberId: Int): ApiResponse<BookWidgetData>

}
