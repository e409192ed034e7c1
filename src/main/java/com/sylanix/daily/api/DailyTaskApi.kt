package com.sylanix.daily.api

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.daily.api.bean.RankRspBean
import com.sylanix.daily.api.bean.ScoreSideRspBean
import com.sylanix.daily.api.bean.TaskRespBean
import com.sylanix.daily.ui.rank.GoldBillResp
import com.sylanix.lib_common.data.network.annotation.AbcJsonPost

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 任务、榜单、金币明细
 */
interface DailyTaskApi {

    // 成长中心-任务中心
    @POST("v5/task/task_list")
    suspend fun fetchTaskList(): ApiResponse<TaskRespBean>

    // 日任务-完成后领取奖励
    @AbcJsonPost
    @POST("v5/task/get_reward_day")
    suspend fun getRewardDay(@Body body:HashMap<String,Int>): ApiResponse<Any>


    // 周任务-完成后领取奖励
    @AbcJsonPost
    @POST("v5/task/get_reward_week")
    suspend fun getRewardWeek(@Body body:HashMap<String,Int>): ApiResponse<Any>

    // 获取榜单
    @AbcJsonPost
    @GET("v5/rank/list")
    suspend fun fetchRankList(
        @Query("uid") uid: Int,
        @Query("rank_type") rank_type: Int,
        @Query("time_type") time_type: Int,
        @Query("content_id") content_id: String? = null,
        @Query("size") size: Int,
        @Query("area_id") area_id: String? = null
    ): ApiResponse<RankRspBean>

    // 获取uid的榜单积分侧边栏信息
    @GET("v5/rank/score_side")
    suspend fun fetchScoreSideInfo(@Query("uid") uid: Int): ApiResponse<ScoreSideRspBean>

    // 获取金币相关账单日志
    @GET("v5/user/score_log")
    suspend fun fetchScoreLogs(
        @Query("uid") uid: Int,
        @Query("month") month: String? = null,
        @Query("score_type") score_type: Int
    ): ApiResponse<GoldBillResp>

}
