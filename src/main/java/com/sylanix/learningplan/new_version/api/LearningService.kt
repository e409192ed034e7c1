/*
 * Declares the suspend HTTP endpoints for the learning plan: book cid lists, level lists, user
 * test level, plan submission, the current plan and challenges by cid. Each result is wrapped in
 * ApiResponse. POST calls are marked AbcJsonPost, and three of them send their argument as the
 * request body. The proxy comes from LearningHttpHelper.api.
 */
package com.sylanix.learningplan.new_version.api

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.businesslib.data.ChallengeListReq
import com.sylanix.businesslib.data.MainPageLevelRes
import com.sylanix.businesslib.data.PlanInfo
import com.sylanix.learningplan.new_version.entity.LevelInfo
import com.sylanix.learningplan.new_version.entity.LevelListInfo
import com.sylanix.learningplan.new_version.entity.UserTestInfo
import com.sylanix.learningplan.new_version.entity.UserTestInfoReq
import com.sylanix.lib_common.data.network.annotation.AbcJsonPost
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface LearningService {

    @AbcJsonPost
    @POST("/v5/challenges/getBookCidList")
    suspend fun fetchBookCidList(): ApiResponse<LevelListInfo>

    @GET("/v5/study/level-list")
    suspend fun fetchLevelInfo(): ApiResponse<LevelInfo>

    @AbcJsonPost
    @POST("/v2/member/member/get-user-test-level")
    suspend fun getUserTestLevel(@Body params: UserTestInfoReq): ApiResponse<UserTestInfo>

    // 设置计划
    @AbcJsonPost
    @POST("/v5/study/set-level")
    suspend fun submitPlan(@Body params: HashMap<String, Any>): ApiResponse<Any>

    @GET("/v5/study/my-plan")
    suspend fun fetchMyPlan(): ApiResponse<PlanInfo>

    @AbcJsonPost
    @POST("/v5/challenges/getChallengeListByCid")
    suspend fun getChallengeListByCid(@Body params: ChallengeListReq): ApiResponse<MainPageLevelRes>
}
