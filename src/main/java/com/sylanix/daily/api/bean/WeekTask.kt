/*
 * Holds one week task: its stage rewards, its start and end days as strings, and its finished and
 * total counts.
 */
package com.sylanix.daily.api.bean

data class WeekTask(val stage_reward:List<StageReward>, val task_end_day:String, val task_start_day:String, val task_week_id:Int, val week_task_finished:Int, val week_task_name:String, val week_task_total:Int)
