package com.garrora.studyflow.plan.data

/**
 *   desc   : 培养计划Item
 */
data class PlanListItem( val date: Long, var status: Int? = null, var is_take: Boolean = false, var done_num: Int = 0,
                            var user_num: Int = 0, var task_text: String? = "", var reward: PlanReward? = null,
                            var dayState: PlanDayState = PlanDayState.OVERDUE)
