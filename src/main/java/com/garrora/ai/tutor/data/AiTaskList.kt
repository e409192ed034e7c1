/*
 * Parcelable list of tasks together with their available count, which is held as a string.
 */
package com.garrora.ai.tutor.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AiTaskList(
    val available_count: String = "",//可用次数
    val list: List<TaskDetail> = emptyList()//任务列表
) : Parcelable
