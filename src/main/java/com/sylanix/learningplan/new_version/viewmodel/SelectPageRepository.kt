/*
 * A thin repository whose suspend methods each forward to one call on LearningHttpHelper.api and
 * return its ApiResponse unchanged. They add no caching, mapping or error handling, and callers
 * must invoke them from a coroutine. Only getUserTestLevel builds its own request. It wraps the
 * member id and token in UserTestInfoReq, which fills in the app version code by default. The
 * other methods pass either nothing or the caller's parameters straight through.
 */
package com.sylanix.learningplan.new_version.viewmodel

import com.sylanix.businesslib.data.ApiResponse
import com.sylanix.businesslib.data.ChallengeListReq
import com.sylanix.businesslib.data.MainPageLevelRes
import com.sylanix.businesslib.data.PlanInfo
import com.sylanix.ktx.repository.BaseRepository
import com.sylanix.learningplan.new_version.api.LearningHttpHelper
import com.sylanix.learningplan.new_version.entity.LevelInfo
import com.sylanix.learningplan.new_version.entity.LevelListInfo
import com.sylanix.learningplan.new_version.entity.UserTestInfo
import com.sylanix.learningplan.new_version.entity.UserTestInfoReq

class SelectPageRepository : BaseRepository(){

    //获取我的学习计划信息
    suspend fun fetchMyPlan(): ApiResponse<PlanInfo> =LearningHttpHelper.api.fetchMyPlan()

    //提交表单
    suspend fun submitPlan(params: HashMap<String, Any>): ApiResponse<Any> = LearningHttpHelper.api.submitPlan(params)


    //获取定级信息
    suspend fun fetchLevelInfo(): ApiResponse<LevelInfo> = LearningHttpHelper.api.fetchLevelInfo()

    //获取登级卡片列表信息
    suspend fun fetchBookCidList(): ApiResponse<LevelListInfo> = LearningHttpHelper.api.fetchBookCidList()


    //根据cid 获取关卡列表
    suspend fun getChallengeListByCid(req: ChallengeListReq): ApiResponse<MainPageLevelRes> = LearningHttpHelper.api.getChallengeListByCid(req)

    //获取当前的定级信息
    suspend fun getUserTestLevel(memberId:Int,token:String): ApiResponse<UserTestInfo> = LearningHttpHelper.api.getUserTestLevel(UserTestInfoReq(memberId,token))

}
