/*
 * Declares the module's HTTP endpoints as Retrofit suspend functions, each returning the server's
 * ApiResponse wrapper around a typed or untyped payload, so callers must invoke them from a
 * coroutine. Three parameter styles appear: form-encoded @Field or @FieldMap bodies on the v2 POST
 * endpoints, @Body objects or maps on endpoints that are also marked @AbcJsonPost, and @Query
 * parameters on the GET endpoints. Instances come from HttpHelperKt, which creates one ApiService
 * from its shared HttpHelper and caches it. Many responses declare a nullable payload type, so
 * callers need to handle an absent data value.
 */
package com.sylanix.library.new_version.api

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.businesslib.data.BookActivity
import com.sylanix.businesslib.data.PopTaskList
import com.sylanix.businesslib.data.WordCardData
import com.sylanix.lib_common.data.network.annotation.AbcJsonPost
import com.sylanix.library.mvp.bookreadfollow.data.WordTranslateDataReq
import com.sylanix.library.mvp.bookreadfollow.data.WordTranslateDataResp
import com.sylanix.library.mvp.corewords.data.BookDetails
import com.sylanix.library.mvp.corewords.model.param.BookDetailsParam
import com.sylanix.library.mvp.http.req.BookReportReq
import com.sylanix.library.mvp.http.req.ReqWordsCollect
import com.sylanix.library.mvp.http.req.TodayFirstShareReq
import com.sylanix.library.mvp.http.resp.CommitWordPreviewDataReq
import com.sylanix.library.mvp.http.resp.TodayFirstShareResp
import com.sylanix.library.mvp.wordcard.data.FlashCardRecommend
import com.sylanix.library.new_version.bookdetail.FavoriteResult
import com.sylanix.library.new_version.entity.AiPlayInfoReq
import com.sylanix.library.new_version.entity.AiPlayInfoResp
import com.sylanix.library.new_version.entity.BookConfigRes
import com.sylanix.library.new_version.entity.FlowBookSideRes
import com.sylanix.library.new_version.entity.MemberAudioResp
import com.sylanix.library.new_version.entity.NextBookInfoRes
import com.sylanix.library.new_version.entity.PlanConfigEntity
import com.sylanix.library.new_version.entity.PraiseRankReq
import com.sylanix.library.new_version.entity.RankListRes
import com.sylanix.library.new_version.entity.ScoreStausRes
import com.sylanix.library.new_version.entity.UploadWordScoreResult
import com.sylanix.library.new_version.entity.UserPlanInfoRes
import com.sylanix.library.new_version.entity.VocabularyData
import com.sylanix.library.new_version.entity.VocabularyItemDetail
import com.sylanix.library.new_version.entity.YouWinInfoResp
import com.sylanix.library.new_version.sharev2.data.req.RankBookListReq
import com.sylanix.library.new_version.sharev2.data.req.RankGiveBookAwardReq
import com.sylanix.library.new_version.sharev2.data.req.ReportUserAudioReq
import com.sylanix.library.new_version.sharev2.data.req.StudyBookSettlementReq
import com.sylanix.library.new_version.sharev2.data.req.StudyOpusInteractReq
import com.sylanix.library.new_version.sharev2.data.resp.RankBookListResp
import com.sylanix.library.new_version.sharev2.data.resp.RankGiveBookAwardResp
import com.sylanix.library.new_version.sharev2.data.resp.StudyBookSettlementResp
import com.sylanix.library.new_version.sharev2.data.resp.StudyOpusInteractResp

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {
    /**
     * Each map entry becomes one form field, so the caller alone decides which keys are sent; the
     * payload is untyped.
     */
    @FormUrlEncoded
    @POST("/v2/api/score/report")
    suspend fun reportScore(@FieldMap params: Map<String, String>): ApiResponse<Any> //上报分数

    /**
     * Every field has a default, so callers may omit any of them; an omitted argument is still
     * sent, carrying its default value.
     */
    @FormUrlEncoded
    @POST("/v2/api/score/status")
    suspend fun getScoreStatus(
        @Field("member_id") member_id: String = "",
        @Field("version") version: String = "",
        @Field("version_source") version_source: String = "",
        @Field("channel_id") channel_id: String = ""
    ): ApiResponse<ScoreStausRes>

    /**
     * Both fields are required and sent form-encoded; the reply is parsed as FavoriteResult.
     */
    @FormUrlEncoded
    @POST("/v2/member/book/favourite")
    suspend fun collection(
        @Field("book_id") idJson: String,
        @Field("type") type: String
    ): ApiResponse<FavoriteResult> //收藏

    /**
     * 获取练习中的字典。
     */
    @AbcJsonPost
    @POST("/v5/book/all-words")
    suspend fun queryWords(@Body req: HashMap<String, Any>): ApiResponse<VocabularyData>


    /**
     * The map's value type is Int, so every entry in the body must be an integer; the keys are not
     * fixed by this signature.
     */
    @AbcJsonPost
    @POST("/v5/book/words-single")
    suspend fun fetchWordDetails(@Body req:  HashMap<String, Int>): ApiResponse<VocabularyItemDetail>

    /**
     * Shares ReqWordsCollect with markKnowWordsV5 below; the two calls differ only in their path.
     */
    @AbcJsonPost
    @POST("/v5/words-remember/collect-words")
    suspend fun collectWordsV5(@Body req: ReqWordsCollect): ApiResponse<Any>

    @AbcJsonPost
    @POST("/v5/words-remember/know-words")
    suspend fun markKnowWordsV5(@Body req: ReqWordsCollect): ApiResponse<Any>


    @AbcJsonPost
    @POST("/v5/book/ai-lesson-play-info")
    suspend fun getAIAnimationPlayInfoV5(@Body req: AiPlayInfoReq): ApiResponse<AiPlayInfoResp>
    /**
     * Like fetchWordDetails, the body map allows only Int values.
     */
    @AbcJsonPost
    @POST("/v5/book/book-config-map")
    suspend fun getBookConfig(@Body req: HashMap<String, Int>): ApiResponse<BookConfigRes>
    @AbcJsonPost
    @GET("/v5/clock/get_user_plan_info")
    suspend fun getUserPlanInfo(@Query("uid") uid: String, @Query("plan_detail_id") plan_detail_id: Int?): ApiResponse<UserPlanInfoRes?>
    @AbcJsonPost
    @GET("/v5/clock/get_plan_info")
    suspend fun getPlanInfo(@Query("uid") uid: String): ApiResponse<PlanConfigEntity?>

    /**
     * The payload is nullable, so a successful response may still carry no next-book data.
     */
    @AbcJsonPost
    @POST("/v5/challenges/getNextChallengeInfo")
    suspend fun getNextBookInfo(@Body req: HashMap<String, Int>): ApiResponse<NextBookInfoRes?>

    /**
     * All three identifiers go out as string query parameters, even where they are ids.
     */
    @AbcJsonPost
    @GET("/v5/challenges/get_you_win_info")
    suspend fun getYouWinInfo(@Query("uid") uid: String,@Query("challenge_id") challenge_id: String, @Query("book_id") book_id: String): ApiResponse<YouWinInfoResp?>

    /**
     * Two overloads post to the same path; this one lets the caller assemble an arbitrary body
     * map, while the next one serializes CommitWordPreviewDataReq, and Kotlin picks between them
     * by the argument type.
     */
    @AbcJsonPost
    @POST("/v5/study/report_words")
    suspend fun uploadWordsScore(@Body params: HashMap<String, Any>): ApiResponse<UploadWordScoreResult?>

    @AbcJsonPost
    @POST("/v5/study/report_words")
    suspend fun uploadWordsScore(@Body params: CommitWordPreviewDataReq): ApiResponse<UploadWordScoreResult?>

    /**
     * The payload is untyped, so callers can only inspect the wrapper itself.
     */
    @AbcJsonPost
    @POST("/v5/study/report_book")
    suspend fun uploadFollowReadScoreV5(@Body req: BookReportReq): ApiResponse<Any>


    @AbcJsonPost
    @POST("/v5/rank/book_list")
    suspend fun rankBookList(@Body req: RankBookListReq): ApiResponse<RankBookListResp?>

    /** [fetchBookDetails]：获取套书详情（读本详情）*/
    @AbcJsonPost
    @POST("/v6/book/detail")
    suspend fun fetchBookDetails(@Body params: BookDetailsParam): ApiResponse<BookDetails>

    /*
    * 获取书籍活动信息
    * [id]： 书籍id;[isFromQr]：是否从二维码进入
    * */
    @GET("/v2/book/book/activity")
    suspend fun suspendGetBookActivity(@Query("book_id") id: String, @Query("scan") isFromQr:Int): ApiResponse<BookActivity>

    /*
    * 翻牌学习预览词汇卡片
    * */
    @GET("/v2/book/book/preview-words")
    suspend fun fetchWordCards(@Query("book_id") bookId:String): ApiResponse<List<WordCardData>>

    /**
     * Every query value, size included, is passed as a string; unlike the other methods, the
     * ApiResponse itself is declared nullable.
     */
    @GET("/v5/rank/list")
    @AbcJsonPost
    suspend fun getRankList(
        @Query("uid") uid: String,
        @Query("rank_type") rank_type: String,
        @Query("time_type") time_type: String,
        @Query("content_id") content_id: String,
        @Query("size") size: String,
        @Query("area_id") area_id: String
    ): ApiResponse<RankListRes>?

    @POST("/ai_tutor/v2/get_word_info")
    @AbcJsonPost
    suspend fun getWordTranslate(@Body par: WordTranslateDataReq): ApiResponse<WordTranslateDataResp>


    @AbcJsonPost
    @POST("/v5/rank/give_book_award")
    suspend fun rankGiveBookAward(@Body req: RankGiveBookAwardReq): ApiResponse<RankGiveBookAwardResp?>

    /**
     * The reply is untyped and nullable, so only the wrapper carries meaning for callers.
     */
    @AbcJsonPost
    @POST("/content_review/v1/report")
    suspend fun reportAudio(@Body req: ReportUserAudioReq): ApiResponse<Any?>


    /**
     * The action code and the book_ids string go out as separate form fields next to the member
     * id; all three are required.
     */
    @FormUrlEncoded
    @POST("/v2/member/fm/set-fm")
    suspend fun addOrRemoveBooksFm(
       @Field("action") action: Int,
       @Field("book_ids") bookId: String,
       @Field("member_id") memberId: String): ApiResponse<Any?>

    /**
     * Omitted arguments are sent as 0 in the query string.
     */
    @GET("/v2/member/book/get-member-audio")
    suspend fun getMemberAudio(
        @Query("member_id") member_id: Int = 0,
        @Query("book_id") book_id: Int = 0
    ): ApiResponse<MemberAudioResp?>

    /**
     * Only the member id is needed; the recommendation payload may be null.
     */
    @GET("/v2/member/member/flash-card-recommend")
    suspend fun getFlashCardRecommend(
        @Query("member_id") member_id: String,
    ): ApiResponse<FlashCardRecommend?>

    /**
     * A JSON body built from TodayFirstShareReq; the response payload may be null.
     */
    @AbcJsonPost
    @POST("/v5/score/add")
    suspend fun v5ScoreAdd(@Body params: TodayFirstShareReq): ApiResponse<TodayFirstShareResp?>

    @AbcJsonPost
    @POST("/v5/study/opus_interact")
    suspend fun studyOpusInteract(@Body req: StudyOpusInteractReq): ApiResponse<StudyOpusInteractResp?>

    /**
     * Settlement results arrive as StudyBookSettlementResp, which may be null.
     */
    @AbcJsonPost
    @POST("/v5/study/book_settlement")
    suspend fun studyBookSettlement(@Body req: StudyBookSettlementReq): ApiResponse<StudyBookSettlementResp?>

    /**
     * Both uid and book_id are required string query parameters.
     */
    @AbcJsonPost
    @GET("/v5/rank/book_side")
    suspend fun getBookSide(
        @Query("uid") uid: String, @Query("book_id") book_id: String
    ): ApiResponse<FlowBookSideRes?>

    /**
     * Success or failure is read from the wrapper alone, since the payload is untyped.
     */
    @AbcJsonPost
    @POST("/v5/study/praise_opus")
    suspend fun praiseRank(@Body req: PraiseRankReq): ApiResponse<Any?>



    /**
     * Takes no parameters, so any filtering must already come from the request setup in
     * HttpHelper.
     */
    @GET("/v2/popup/popup/list")
    suspend fun getPopTask(): ApiResponse<PopTaskList>

}
