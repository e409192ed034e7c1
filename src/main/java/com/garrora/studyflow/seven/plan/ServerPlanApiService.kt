/*
 * Declares the seven-day plan's suspending Retrofit endpoints: reading the user's plan, submitting
 * a seven-day check-in, repairing a missed day directly, and fetching the next challenge's book.
 * getUserPlanInfo has the same path and signature as in PlanService. The POST calls are marked
 * @AbcJsonPost and send their request objects as the body.
 */
package com.garrora.studyflow.seven.plan

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.lib_common.data.network.annotation.AbcJsonPost
import com.sylanix.library.new_version.entity.NextBookInfoReq
import com.sylanix.library.new_version.entity.NextBookInfoRes
import com.garrora.studyflow.plan.data.PlanListResp
import com.garrora.studyflow.seven.plan.data.RepairDirectReqParam
import com.garrora.studyflow.seven.plan.data.SubmitSevenPlanReq
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ServerPlanApiService {

    @GET("/v5/clock/get_user_plan_info")
    suspend fun getUserPlanInfo(@Query("uid") uid: Int,
                                @Query("plan_detail_id") plan_id: Int): ApiResponse<PlanListResp>

    /**
     * 7天打卡
     */
    @AbcJsonPost
    @POST("/v5/clock/submit_seven_clock")
    suspend fun submitSevenPlan(@Body req: SubmitSevenPlanReq): ApiResponse<Any>

    /**
     * 直接补签接口
     */
    @AbcJsonPost
    @POST("/v5/clock/repair_direct")
    suspend fun repairDirect(@Body req: RepairDirectReqParam): ApiResponse<Any>


    @AbcJsonPost
    @POST("/v5/challenges/getNextChallengeInfo")
    suspend fun getNextChallengeInfo(@Body req: NextBookInfoReq): ApiResponse<NextBookInfoRes>
}
