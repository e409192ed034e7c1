/*
 * Carries a single entrance flag, which is false when not supplied.
 */
package com.garrora.studyflow.entity

data class NewCourseStatusResp(
    val entrance: Boolean = false
)
