/*
 * Pairs an optional Option with selection, mark and playing flags.
 */
package com.garrora.studyflow.entity

data class LongFlowPicItemEntity(
    var isSelect: Boolean? = false,
    val option: Option? = null,
    var isMark: Boolean? = false,
    var isPlaying: Boolean? = false
)
