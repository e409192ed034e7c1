/*
 * Pairs an optional Option with nullable selected and marked flags, both defaulting to false.
 */
package com.garrora.studyflow.entity

data class FlowPicItemEntity(
    var isSelect: Boolean? = false,
    var option: Option? = null,
    var isMark: Boolean? = false
)
