package com.garrora.studyflow.seven.plan.data

/** 直接补签入参
 */
data class RepairDirectReqParam(
    /** 用户计划id
     */
    val user_plan_id: Int,

    /** 用户id
     */
    val uid: Int,

    /** 需要补签的日期
     */
    val date: Int
)
