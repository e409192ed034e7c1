/*
 * Carries a single showEntrance flag that is false unless set.
 */
package com.garrora.studyflow.entity

data class AiTutorStatusResp(
    val showEntrance: Boolean = false
)
