/*
 * Declares the Retrofit endpoints the study-plan screens call. Each is a suspend function, so it
 * must run inside a coroutine, and it returns its payload wrapped in ApiResponse. The endpoints
 * read level lists and the current plan. They ask the server to calculate book counts or
 * recommended levels from a year, a user and optional level and week-day choices. They also save
 * the level or the read plan, fetch the read plan with its progress, and read recent orders, the
 * user's test level and a timed coupon config.
 */
package com.sylanix.learningplan.study_plan.api

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.businesslib.data.HomeCouponTimeBean
import com.sylanix.businesslib.data.PlanInfo
import com.sylanix.learningplan.new_version.entity.LevelInfo
import com.sylanix.learningplan.new_version.entity.LevelListInfo
import com.sylanix.learningplan.new_version.entity.UserTestInfo
import com.sylanix.learningplan.new_version.entity.UserTestInfoReq
import com.sylanix.learningplan.study_plan.bean.BookNumResp
import com.sylanix.learningplan.study_plan.bean.CalculateLevelList
import com.sylanix.learningplan.study_plan.bean.ReadPlanReq
import com.sylanix.learningplan.study_plan.bean.ReadPlanResp
import com.sylanix.learningplan.study_plan.bean.RecentOrders
import com.sylanix.learningplan.study_plan.bean.SetReadPlanReq
import com.sylanix.lib_common.data.network.annotation.AbcJsonPost

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface StudyPlanApiServiceV2 {
    @GET(value="/v5/study/level-list")
    suspend fun fetchLevelInfo(): ApiResponse<LevelInfo>

    @GET(value="/v5/study/my-plan")
    suspend fun fetchMyPlan(): ApiResponse<PlanInfo>

    @AbcJsonPost
    @POST(value = "/v5/challenges/getBookCidList")
    suspend fun fetchBookCidList(): ApiResponse<LevelListInfo>

    @GET(value = "/v5/study/calculate-book-nums")
    suspend fun calculateBookNums(@Query("year") year: Int,
                                  @Query("cid") cid: Int,
                                  @Query("uid") uid: Int,
                                  @Query("current_cid") currentCid: Int? = null,
                                  @Query("week_days") weekDays: Int? = null
    ): ApiResponse<BookNumResp>

    @GET(value="/v5/study/calculate-level-list")
    suspend fun calculateLevelList(@Query("year") year: Int,
                                   @Query("uid") uid: Int,
                                   @Query("current_cid") currentCid: Int? = null,
                                   @Query("week_days") weekDays: Int? = null
        ): ApiResponse<CalculateLevelList>

    /**
     * Uses the same path and body type as setLevel, so both calls reach one endpoint.
     */
    @AbcJsonPost
    @POST(value = "/v5/study/set-level")
    suspend fun submitPlan(@Body params: HashMap<String, Any>): ApiResponse<Any>

    @AbcJsonPost
    @POST(value = "/v5/study/get-read-plan")
    suspend fun getReadPlan(@Body req: ReadPlanReq): ApiResponse<ReadPlanResp>

    /**
     * This path has no leading slash, so Retrofit resolves it relative to the base URL's path,
     * while the paths that start with a slash resolve from the host root.
     */
    @GET(value = "v2/pay/product/recent-orders")
    suspend fun requestRecentOrders(): ApiResponse<RecentOrders>

    @AbcJsonPost
    @POST(value = "/v5/study/set-level")
    suspend fun setLevel(@Body params: HashMap<String, Any>): ApiResponse<Any>

    @AbcJsonPost
    @POST(value = "/v2/member/member/get-user-test-level")
    suspend fun getUserTestLevel(@Body params: UserTestInfoReq): ApiResponse<UserTestInfo>

    @AbcJsonPost
    @POST(value = "/v5/study/set-read-plan")
    suspend fun setReadPlan(@Body params: SetReadPlanReq): ApiResponse<Any>



    @GET(value = "/v1/coupon/coupon/time-coupon")
    suspend fun getHomeCouponTimeConfig(@Query("member_id") id: String): ApiResponse<HomeCouponTimeBean>

}
