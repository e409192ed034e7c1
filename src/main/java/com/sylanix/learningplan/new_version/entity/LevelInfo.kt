/*
 * The level-list response, holding levels plus study time and study weekday options.
 */
package com.sylanix.learningplan.new_version.entity

data class LevelInfo(
    val level_list: List<LevelData>,
    val study_time: List<StudyTime>,
    val study_week_day: List<StudyWeekDay>
)
