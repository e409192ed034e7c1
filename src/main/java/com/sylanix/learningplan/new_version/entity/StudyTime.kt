/*
 * Holds one study-time value together with a boolean is_recomment flag.
 */
package com.sylanix.learningplan.new_version.entity

data class StudyTime(
    val is_recomment :Boolean,
    val value:Int
)
