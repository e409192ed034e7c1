/*
 * Declares the Retrofit endpoints for the study flow, home page, plans, books, live streams, shop
 * and login. Retrofit generates the implementation, and callers suspend on each method until the
 * parsed body comes back. Requests carry data in three ways: query strings on @GET methods,
 * url-encoded @Field pairs on @FormUrlEncoded posts, and serialized @Body objects or maps on @POST
 * methods tagged @AbcJsonPost. Most replies arrive wrapped in ApiResponse, while the two
 * platform-config calls return their types bare.
 */
package com.garrora.studyflow

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.businesslib.data.ChallengeListReq
import com.sylanix.businesslib.data.ConfigResponse
import com.sylanix.businesslib.data.HomeBean
import com.sylanix.businesslib.data.HomeCouponTimeBean
import com.sylanix.businesslib.data.MainPageLevelRes
import com.sylanix.businesslib.data.PaymentExperience
import com.sylanix.businesslib.data.PlanInfo
import com.sylanix.businesslib.data.PopTaskList
import com.sylanix.businesslib.data.ShopEntranceIconRsp
import com.sylanix.businesslib.data.UserEntity
import com.sylanix.businesslib.data.WordCardData
import com.sylanix.businesslib.data.pay.AddressOrder
import com.sylanix.businesslib.data.unity.UnityConfig
import com.sylanix.businesslib.data.unity.UnityTestConfig
import com.sylanix.lib_common.data.network.annotation.AbcJsonPost
import com.sylanix.library.mvp.bookactivity.data.NewBookInfo
import com.sylanix.library.mvp.bookreadfollow.data.WordTranslateData
import com.sylanix.library.mvp.corewords.data.BookDetails
import com.sylanix.library.mvp.corewords.model.param.BookDetailsParam
import com.sylanix.library.mvp.http.req.ReqWordsCollect
import com.sylanix.library.new_version.entity.PlanConfigEntity
import com.sylanix.library.new_version.entity.UploadWordScoreResult
import com.sylanix.library.new_version.entity.UserPlanInfoRes
import com.sylanix.library.new_version.entity.YouWinInfoResp
import com.garrora.live.data.LiveListRequest
import com.garrora.live.data.LiveListResponse
import com.garrora.studyflow.entity.AiTutorStatusResp
import com.garrora.studyflow.entity.ClockTaskBean
import com.garrora.studyflow.entity.ClockTaskPopupBean
import com.garrora.studyflow.entity.ExercisesNet
import com.garrora.studyflow.entity.ExitDialogEntity
import com.garrora.studyflow.entity.FeedHomeInfo
import com.garrora.studyflow.entity.GameData
import com.garrora.studyflow.entity.HomeInfoRes
import com.garrora.studyflow.entity.LevelCertificationInfo
import com.garrora.studyflow.entity.NewCourseStatusResp
import com.garrora.studyflow.entity.StudyRecordStatusResp
import com.garrora.studyflow.entity.ToToInfoReq
import com.garrora.studyflow.entity.UserTaskListBean
import com.garrora.studyflow.entity.WashReportReq
import com.garrora.studyflow.entity.WordTestsNet
import com.garrora.studyflow.http.req.BookConfigReq
import com.garrora.studyflow.http.req.CommitStudyFlowResultReq
import com.garrora.studyflow.http.req.CommitStudyRecordReq
import com.garrora.studyflow.http.req.CommitWordPreviewDataReq
import com.garrora.studyflow.http.req.SetRecentlyReadReq
import com.garrora.studyflow.http.resp.BookConfigRes
import com.garrora.studyflow.plan.viewmodel.RepairSignReqParam
import java.util.HashMap
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import unnamed.ExploreTeamInfo
import unnamed.ExploreTeamInfoReq
import unnamed.LiveSubscribeRequest

/**
 * Every method is a suspend function, so Retrofit makes the call and resumes the caller with the
 * converted body. Because none of them returns a Response, a non-2xx status is thrown as an
 * HttpException and a transport failure as an IOException; neither is wrapped in ApiResponse.
 * Paths start with a slash, so they resolve against the host of the base URL and drop any path the
 * base URL has. Two methods share one endpoint: queryExercisesStr and queryExercises post the same
 * map to /v5/challenges/getChallengeTestsByGid but parse the reply into GameData and ExercisesNet?
 * respectively.
 */
interface StudyFlowApi {

    /**
     * 获取首页数据
     */
    @GET("/v2/home/home/conf")
    suspend fun getHomeData(): ApiResponse<HomeBean>

    /**
     * 获取首页课程入口状态
     */
    @GET("/v2/home/home/course-entrance")
    suspend fun getNewCourseStatusV2(): ApiResponse<NewCourseStatusResp>

    // 获取绘本信息
    @GET("/v2/book/book/new-info")
    suspend fun getNewInfo(
        @Query("book_id") id: String,
        @Query("plan_id") plan_id: Int,
        @Query("new_plan_id" ) new_plan_id:Int,
        @Query("scan") isFromQr: Int
    ): ApiResponse<NewBookInfo>

    // 获取绘本预览单词
    @GET("/v2/book/book/preview-words")
    suspend fun getWordCards(
        @Query("book_id") id: String
    ): ApiResponse<List<WordCardData>>

    /**
     * 收藏
     */
    @FormUrlEncoded
    @POST("/v2/member/book/favourite")
    suspend fun collection(
        @Field("book_id") bookId: String,
        @Field("type") type: Int
    ): ApiResponse<Any>

    /**
     * 加入听书列表
     */
    @FormUrlEncoded
    @POST("/v2/member/fm/set-fm")
    suspend fun addOrRemoveBooksFm(
        @Field("action") action: Int,
        @Field("book_ids") bookId: String,
        @Field("member_id") memberId: String
    ): ApiResponse<Any>

    @POST("/v2/member/feedback/add")
    @FormUrlEncoded
    suspend fun postFeedback(@FieldMap params: Map<String, String>): ApiResponse<Any>

    /**
     * 查询游戏的参数
     */
    @AbcJsonPost
    @POST("/v5/challenges/getChallengeTestsByGid")
    suspend fun queryExercisesStr(@Body params: Map<String, Int>): ApiResponse<GameData>

    /**
     * 查询游戏的参数
     */
    @AbcJsonPost
    @POST("/v5/challenges/getChallengeTestsByGid")
    suspend fun queryExercises(@Body params: Map<String, Int>): ApiResponse<ExercisesNet?>

    /**
     * 查询单词测试题
     */
    @AbcJsonPost
    @POST("/v5/book/getWordTests")
    suspend fun getWordTests(@Body params: Map<String, Int>): ApiResponse<WordTestsNet?>


    /**
     * 完成游戏提交的接口
     */
    @AbcJsonPost
    @POST("/v5/challenges/done")
    suspend fun commitStudyFlowResult(@Body result: CommitStudyFlowResultReq?): ApiResponse<Any?>


    /**
     * 上报绘本学习记录
     */
    @AbcJsonPost
    @POST("/v5/study/report_book")
    suspend fun commitStudyFlowReport(@Body result: CommitStudyRecordReq?): ApiResponse<Any?>

    /**
     * 收藏单词
     */
    @AbcJsonPost
    @POST("/v5/words-remember/collect-words")
    suspend fun collectWordsV5(@Body req: ReqWordsCollect?): ApiResponse<Any?>


    /**
     * 获取用户首页的信息
     */
    @AbcJsonPost
    @POST("/v5/user/home_info")
    suspend fun getHomeInfo(@Body params: HashMap<String, Any?>?): ApiResponse<HomeInfoRes?>?


    /**
     * 生成7日计划
     */
    @AbcJsonPost
    @POST("/v5/clock/submit_seven_clock")
    suspend fun generateSevenPlan(@Body params: Map<String, Int>): ApiResponse<Any>

    /**
     * 上报点读成绩
     */
    @AbcJsonPost
    @POST("/v5/study/report_words")
    suspend fun uploadWordsScore(@Body params: CommitWordPreviewDataReq?): ApiResponse<UploadWordScoreResult?>


    /**
     * 点读提交预览
     */
    @AbcJsonPost
    @POST("/v5/challenges/give_challenges_award")
    suspend fun reportStudyFlowWordPreview(@Body params: Map<String, Any>): ApiResponse<Any>

    /**
     * 获取弹窗任务列表数据
     */
    @GET("/v2/popup/popup/list")
    suspend fun getPopTask(): ApiResponse<PopTaskList>

    /**
     * 获取首页限时优惠券配置
     */
    @GET("/v1/coupon/coupon/time-coupon")
    suspend fun getHomeCouponTimeConfig(@Query("member_id") id: String): ApiResponse<HomeCouponTimeBean?>

    /**
     * 提交用户选择的计划
     */
    @AbcJsonPost
    @POST("/v5/clock/submit_user_plan")
    suspend fun submitUserPlan(@Body params: HashMap<String, Any?>): ApiResponse<GameData?>

    /**
     * 补签
     */
    @AbcJsonPost
    @POST("/v5/clock/repair_sign")
    suspend fun repairSign(@Body reqParam: RepairSignReqParam?): ApiResponse<Any?>


    /**
     * 获取AI Tutor状态
     */
    @GET("/ai_tutor/v2/status")
    suspend fun getAITutorStatusV2(): ApiResponse<AiTutorStatusResp>

    /**
     * 获取我的计划
     */
    @GET("/v5/study/my-plan")
    suspend fun fetchMyPlan(): ApiResponse<PlanInfo>

    /**
     * 获取用户任务列表
     */
    @AbcJsonPost
    @POST("/v5/user_task/task_list")
    suspend fun getUserTaskList(@Body uidMap: HashMap<String, Int>): ApiResponse<UserTaskListBean>

    /**
     * 获取学习记录状态
     */
    @AbcJsonPost
    @POST("/v6/study/record")
    suspend fun getStudyRecord(@Body params: Map<String, Int>): ApiResponse<StudyRecordStatusResp>


    /**
     * 退出页面接口-获取当前页面应显示什么弹窗
     */
    @AbcJsonPost
    @POST("/v5/popup/study-flow-exit-popup")
    suspend fun getExitDialogData(@Body params: Map<String, Int>): ApiResponse<ExitDialogEntity>

    /**
     * 获取活动弹窗列表
     */
    @GET("/v5/activity/get_popup_list")
    suspend fun getPopupList(@Query("uid") uid: String): ApiResponse<ClockTaskPopupBean>

    /**
     * 上报 wash 数据
     */
    @AbcJsonPost
    @POST("/v5/study/touch_wash_report")
    suspend fun washReport(@Body req: WashReportReq?): ApiResponse<Any>


    /**
     * 获取今日聚合页数据
     */
    @GET("/v5/clock/feed_home_info")
    suspend fun getFeedHomeInfo(
        @Query("uid") uid: String,
        @Query("ab_group") abGroup: Int
    ): ApiResponse<FeedHomeInfo>

    /**
     * 获取 ToTo 信息
     */
    @AbcJsonPost
    @POST("/toto/v3/get_toto_info")
    suspend fun getToToInfoNew(@Body req: ToToInfoReq): ApiResponse<FeedHomeInfo>

    /**
     * 设置学习流程解锁状态
     */
    @FormUrlEncoded
    @POST("/v2/member/member/set-study-flow-unlock")
    suspend fun setStudyFlowUnlock(
        @Field("member_id") memberId: String,
        @Field("unlock") type: Int
    ): ApiResponse<Any>?

    /**
     * 获取word翻译数据
     */
    @GET("/v2/book/word/translate")
    suspend fun getWordTranslate(@Query("word") word: String):  ApiResponse<WordTranslateData>


    /**
     * Fetches a member's profile by passing member_id in the query string. It yields the same
     * UserEntity type as talGuestLogin, so code that handles one reply can also handle the other.
     */
    @GET("/v2/member/member/info")
    suspend fun requestUserInfo(@Query("member_id") memberId: String): ApiResponse<UserEntity>


    /**
     * 获取用户探索小队信息
     */
    @AbcJsonPost
    @POST("/explore_team/v1/get_simple_team_info")
    suspend fun fetchUserExploreTeamInfo(
        @Body req: ExploreTeamInfoReq
    ): ApiResponse<ExploreTeamInfo>

    /**
     * Lists the check-in activities for a user given as a uid query value. getPopupList takes the
     * same uid on a different path but parses its reply into ClockTaskPopupBean.
     */
    @GET("/v5/activity/get_clock_activity_list")
    suspend fun getClockActivity(@Query("uid") uid: String): ApiResponse<ClockTaskBean>


    /**
     * Takes no arguments, so the request has no query string or body of its own, and the reply is
     * parsed into ConfigResponse.
     */
    @GET("/v5/user/get_conf_data")
    suspend fun getConfigData(): ApiResponse<ConfigResponse>


    /**
     * A plain GET with no parameters whose wrapped reply is parsed into PaymentExperience.
     */
    @GET("/v2/pay/product/get-shop-ex-name")
    suspend fun getShopExperiences(): ApiResponse<PaymentExperience>

    /**
     * 获取商城入口icon
     */
    @GET("/v2/api/api/get-shop-icon")
    suspend fun getShopIcon(@Query("activity_ab")activity_ab: Int): ApiResponse<ShopEntranceIconRsp>

    /**
     * Looks up a source by id through the query string. Its payload is typed as Any, so callers
     * get whatever object the converter builds from the JSON and must check its runtime type
     * before they use it.
     */
    @GET("/v2/member/member/source")
    suspend fun getChannelNameById(@Query("id")id: String): ApiResponse<Any>


    @GET("/platform-config/v1/config/values?app_id=YOUR_APP_ID&bundle_id=com.garrora.abctimelibrary&platform=android")
    suspend fun requestUnityConfig(
        @Query("channel") channel:String,
        @Query("device_id")deviceId: String
    ):UnityConfig

    /**
     * Uses the same fixed query pairs and appended channel and device_id as requestUnityConfig,
     * but on the tests path. The body must be a bare JSON array, because it is parsed directly
     * into List<UnityTestConfig> with no wrapper.
     */
    @GET("/platform-config/v1/config/tests?app_id=YOUR_APP_ID&bundle_id=com.garrora.abctimelibrary&platform=android")
    suspend fun requestUnityTestConfig(
        @Query("channel") channel:String,
        @Query("device_id")deviceId: String
    ):List<UnityTestConfig>


    /**
     * 直播列表接口
     */
    @AbcJsonPost
    @POST("/live_streaming/v1/live_list")
    suspend fun getLiveList(
        @Body req: LiveListRequest
    ): ApiResponse<LiveListResponse>


    /**
     * 用户预约直播
     */
    @AbcJsonPost
    @POST("/live_streaming/v1/schedule")
    suspend fun liveSubscribe(
        @Body req: LiveSubscribeRequest
    ): ApiResponse<Any>


    /**
     * 计划页拉取用户计划信息
     * @param uid 用户 id
     * @param plan_detail_id 计划 id
     */
    @AbcJsonPost
    @GET("/v5/clock/get_user_plan_info")
    suspend fun getUserPlanInfo(@Query("uid")uid:String, @Query("plan_detail_id")plan_detail_id:Int?):ApiResponse<UserPlanInfoRes?>


    /**
     * 拉取用户绘本配置信息
     * /v5/book/book-config-map
     */
    @AbcJsonPost
    @POST("/v5/book/book-config-map")
    suspend fun getBookConfig(@Body req: BookConfigReq): ApiResponse<BookConfigRes?>

    /**
     * 获取挑战成功信息
     * /v5/challenges/get_you_win_info
     */
    @AbcJsonPost
    @GET("/v5/challenges/get_you_win_info")
    suspend fun getYouWinInfo(@Query("uid")uid:String, @Query("challenge_id")challenge_id:String,
                              @Query("book_id")book_id:String): ApiResponse<YouWinInfoResp>


    /**
     * 获取绘本详情数据
     */
    @AbcJsonPost
    @POST("/v6/book/detail")
    suspend fun getBookDetail(@Body req: BookDetailsParam): ApiResponse<BookDetails>


    /**
     * 设置最近学习课程
     */
    @AbcJsonPost
    @POST("/v5/challenges/set_recently_read")
    suspend fun setRecentlyRead(@Body req: SetRecentlyReadReq?): ApiResponse<Any>

    /**
     * 获取无地址订单
     */
    @GET("/v2/pay/order/get-no-address-orders")
    suspend fun getNoAddressOrders(
        @Query("member_id")memberId: Int,
        @Query("pay_order_no")payOrderNo:String = ""
    ): ApiResponse<AddressOrder>

    /**
     * 提交学习等级
     */
    @AbcJsonPost
    @POST("/v5/study/set-level")
    suspend fun submitPlan(@Body params: HashMap<String, Any>): ApiResponse<Any?>

    /**
     * Posts tal_token as a single url-encoded form field and gets back a UserEntity, the same type
     * that requestUserInfo returns.
     */
    @FormUrlEncoded
    @POST("/v2/member/passport/guest-login")
    suspend fun talGuestLogin(@Field("tal_token") talToken: String): ApiResponse<UserEntity>

    /**
     * 获取计划配置信息
     */
    @AbcJsonPost
    @GET("/v5/clock/get_plan_info")
    suspend fun getPlanInfo(@Query("uid")uid:String):ApiResponse<PlanConfigEntity>?

    /**
     * 获取唯一等级认证信息
     */
    @AbcJsonPost
    @GET("/v5/challenges/pass_certificate")
    suspend fun getCertificationOfLevel(
        @Query("challenges_id")challengeId:Int,
        @Query("uid")uid:Int):ApiResponse<LevelCertificationInfo>

    /**
     * 根据cid获取关卡列表
     */
    @AbcJsonPost
    @POST("/v5/challenges/getChallengeListByCid")
    suspend fun getChallengeListByCid(
        @Body req: ChallengeListReq
    ): ApiResponse<MainPageLevelRes>

}
