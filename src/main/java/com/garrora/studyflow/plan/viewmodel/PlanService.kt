/*
 * Declares the clock-in plan's suspending Retrofit endpoints. The GET calls read a user's current
 * plan or check-in history by query parameters. The POST calls send a repair-sign, a repair-times
 * purchase, a reward collection or a next-challenge request as the body. Each call returns the
 * result inside an ApiResponse.
 */
package com.garrora.studyflow.plan.viewmodel

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.lib_common.data.network.annotation.AbcJsonPost
import com.sylanix.library.new_version.entity.NextBookInfoReq
import com.sylanix.library.new_version.entity.NextBookInfoRes
import com.garrora.studyflow.plan.data.BuyRepairTimesParam
import com.garrora.studyflow.plan.data.PlanListResp
import com.garrora.studyflow.plan.history.data.PlanHistoryListResp
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit service for the clock-in plan. Callers handle a failed response through await.
 */
interface PlanService {

    /**
     * The plan_id argument is sent under the query name plan_detail_id.
     */
    @GET("/v5/clock/get_user_plan_info")
    suspend fun getUserPlanInfo(@Query("uid") uid: Int,
                                @Query("plan_detail_id") plan_id: Int): ApiResponse<PlanListResp>



    /**
     * Returns ApiResponse<Any>, so the caller gets the response outcome but no typed payload. The
     * same holds for buyRepairTimes and collectReward.
     */
    @AbcJsonPost
    @POST("/v5/clock/repair_sign")
    suspend fun repairSign(@Body req: RepairSignReqParam): ApiResponse<Any>

    @AbcJsonPost
    @POST("/v5/clock/buy_repair_times")
    suspend fun buyRepairTimes(@Body reqParam: BuyRepairTimesParam): ApiResponse<Any>

    @AbcJsonPost
    @POST("/v5/clock/take_reward")
    suspend fun collectReward(@Body reqParam: CollectRewardReqParam): ApiResponse<Any>

    /**
     * Same path and types as getNextChallengeInfo in ServerPlanApiService.
     */
    @AbcJsonPost
    @POST("/v5/challenges/getNextChallengeInfo")
    suspend fun getNextChallengeInfo(@Body req: NextBookInfoReq): ApiResponse<NextBookInfoRes>

    /**
     * 查看历史打卡 列表
     */
    @GET("/v5/clock/history_list")
    suspend fun getHistoryList(@Query("uid") uid: Int): ApiResponse<PlanHistoryListResp>
}
