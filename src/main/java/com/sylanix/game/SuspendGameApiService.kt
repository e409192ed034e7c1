/*
 * Declares Retrofit suspend GET calls that fetch a book's game activities, its pages and its topic
 * words, each wrapped in ApiResponse.
 */
package com.sylanix.game

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.game.mvp.data.BookGameInfo
import com.sylanix.game.mvp.data.PagesBean
import com.sylanix.game.mvp.data.WordsBean
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit leaves out query parameters whose value is null, so a null book_id or member_id is not
 * sent.
 */
interface SuspendGameApiService {

    /**
     * 挂起 获取游戏列表
     */
    @GET("/v2/book/book/activity")
    suspend fun suspendGetBookActivity(
        @Query("book_id") id: String?,
        @Query("scan") isFromQr: Int // 1 分享的游戏二维码   0 正常点击
    ): ApiResponse<BookGameInfo?>

    /**
     * 挂起 获取绘本页面
     */
    @GET("/v2/book/book/pages")
    suspend fun suspendRequestPages(
        @Query("book_id") book_id: String?,
        @Query("member_id") member_id: String?
    ): ApiResponse<ArrayList<PagesBean>>


    /**
     * 挂起 获取绘本单词
     */
    @GET("/v2/topic/topic/book-topic")
    suspend fun suspendRequestWords(
        @Query("book_id") book_id: String?
    ): ApiResponse<ArrayList<WordsBean>?>
}
