package com.garrora.studyflow.seven.plan.data

/** 提交7天计划
 */
data class SubmitSevenPlanReq(
    val uid: Int
)
