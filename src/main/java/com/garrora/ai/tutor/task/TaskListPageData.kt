/*
 * Groups the level list with the most recent level and task, either of which may be null.
 */
package com.garrora.ai.tutor.task

import com.garrora.ai.tutor.data.TaskDetail
import com.garrora.ai.tutor.data.TaskLevel

data class TaskListPageData(
    val levelList: List<TaskLevel>,
    val recentLevel: TaskLevel?,
    val recentTask: TaskDetail?
)
