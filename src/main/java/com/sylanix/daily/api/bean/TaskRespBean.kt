/*
 * Bundles a task response: a list of day tasks and one week task.
 */
package com.sylanix.daily.api.bean

data class TaskRespBean(val day_task:List<DayTask>, val week_task: WeekTask)
