/*
 * Daily task entry from the task list: name, coin reward, state and condition counts.
 */
package com.sylanix.daily.api.bean

data class DayTask(
    val coin_reward: Int,
    val state: Int,
    val task_arrive_num: Int,
    val task_condition_finish_num: Int,
    val task_condition_id: Int,
    val task_day_id: Int,
    val task_name: String
)
