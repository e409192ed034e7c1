/*
 * Holds one nullable, mutable string payload; equality compares only that string.
 */
package com.sylanix.businesslib.event.eventmodel

data class StudyPlanSetTargetEvent(
    var data: String? = null
)
