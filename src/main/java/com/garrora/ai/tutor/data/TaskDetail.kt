/*
 * Describes one task with display text, round, a mutable completion time and optional level and
 * example lists; @Parcelize generates its Parcel code.
 */
package com.garrora.ai.tutor.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TaskDetail(
    val id: Int = 0,
    val title: String = "",
    val cover: String = "",
    val eu_tag: String = "",
    val round: Int = 0,
    var complete_time: Long = 0L,
    val level: List<String>? = null,
    val examples: List<TaskExample>? = null,
) : Parcelable
