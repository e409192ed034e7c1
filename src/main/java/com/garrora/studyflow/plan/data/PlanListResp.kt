/*
 * Plan list response data; fields after now_time have defaults, and both item lists are nullable.
 */
package com.garrora.studyflow.plan.data

data class PlanListResp(
    val id: Int,
    val study_num: Int,
    val repair_num: Int,
    val now_time: Long,
    val plan_type: Int = 0,
    val today_share_num: Int = 0,
    val beat_percent: String = "",
    val plan_list: List<PlanListItem>? = null,
    val seven_clock_reward: List<PlanListItem>? = null
)
