package com.garrora.studyflow.plan.data

/**
 *   desc   : 购买补救次数请求参数
 */
data class BuyRepairTimesParam(val uid: Int, val user_plan_id: Int, val times: Int)
