/*
 * Declares the Retrofit calls behind the flashcard word features: translation, word details,
 * exercises, result reporting, recite plans, daily reports and book configuration. Every call is a
 * suspend function that returns its payload inside ApiResponse. GET calls send their inputs as
 * query parameters. POST calls send a request body and also carry the AbcJsonPost annotation. The
 * Mock variants take a full @Url instead of a fixed path, and they return the same payload types
 * as their regular counterparts.
 */
package com.garrora.flashcard

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.lib_common.data.network.annotation.AbcJsonPost
import com.sylanix.library.mvp.bookreadfollow.data.WordTranslateData
import com.sylanix.library.new_version.entity.BookConfigRes
import com.garrora.flashcard.net.entity.CommitResultRequest
import com.garrora.flashcard.net.entity.GetReciteWordTestsReq
import com.garrora.flashcard.net.entity.ReciteWordPlanResp
import com.garrora.flashcard.net.entity.ReciteWordTestsResp
import com.garrora.flashcard.net.entity.WordExercisesNetData
import com.garrora.flashcard.net.entity.WordInfo
import com.garrora.flashcard.net.entity.WordStudyReport
import com.garrora.flashcard.net.entity.WordStudyStateReq
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface FlashCardApi {
    /**
     * 翻译单词
     * @param word String
     * @return ApiResponse<WordTranslateData>
     */
    @GET("/v2/book/word/translate")
    suspend fun getWordTranslate(@Query("word") word: String?): ApiResponse<WordTranslateData>

    /**
     * Looks up one word by wordId, with the level and client version code sent as query
     * parameters.
     */
    @GET("/v5/flashcard/get_word_info")
    suspend fun getWordInfo(
        @Query("level") level: String,
        @Query("version_code") versionCode: Int,
        @Query("word_id") wordId: Int
    ): ApiResponse<WordInfo>

    @GET
    suspend fun getWordInfoMock(
        @Url url: String,
    ): ApiResponse<WordInfo>


    /**
     * The data type is nullable here, so callers must handle a response with no exercises.
     */
    @GET("/v5/flashcard/get_word_test")
    suspend fun getWordExercises(
        @Query("level") level: String,
        @Query("word_id") wordId: Int,
        @Query("uid") uid: Int,

        ): ApiResponse<WordExercisesNetData?>

    /**
     * Unlike getWordExercises, this declares its payload type as non-nullable.
     */
    @GET
    suspend fun getWordExercisesMock(
        @Url url: String,
    ): ApiResponse<WordExercisesNetData>

    /**
     * 提交测试结果
     *
     */
    @AbcJsonPost
    @POST("/v5/flashcard/report_word")
    suspend fun commitResult(@Body body: CommitResultRequest): ApiResponse<Any?>



    /**
     * 获取背词、复习测试题
     */
    @AbcJsonPost
    @POST("/v5/words-remember/get-words-sub")
    suspend fun getWordTest(@Body req: GetReciteWordTestsReq): ApiResponse<ReciteWordTestsResp>

    /**
     * 获取背词计划
     *
     */
    @AbcJsonPost
    @POST("/v5/words-remember/user-plan")
    suspend fun getReciteWordPlan(@Body map: Map<String, Int>): ApiResponse<ReciteWordPlanResp>

    /**
     * 设置学习计划
     *
     */
    @AbcJsonPost
    @POST("/v5/words-remember/set-plan")
    suspend fun setWordPlan(@Body map: Map<String, Int>): ApiResponse<Any>

    /**
     * 获取指定日期的学习报告
     *
     */
    @GET("/v5/flashcard/get_word_report")
    suspend fun getReport(
        @Query("uid") uid: Int,
        @Query("date") date: String?
    ): ApiResponse<WordStudyReport?>

    /**
     * 单词练习完成上报
     *
     */
    @AbcJsonPost
    @POST("/v5/words-remember/report-stage-finish")
    suspend fun reportWordStudyState(@Body result: WordStudyStateReq): ApiResponse<Any>

    /**
     * The map is sent as a JSON object, and the signature does not fix its keys, so callers must
     * use the field names the server expects.
     */
    @AbcJsonPost
    @POST("/v5/book/book-config-map")
    suspend fun getBookConfig(
        @Body req: Map<String, Int>
    ): ApiResponse<BookConfigRes>


}
