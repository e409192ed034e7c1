/*
 * Per-word summary with id, text, optional picture URL and a label list that can be replaced
 * later.
 */
package com.sylanix.library.new_version.entity

data class WordScreen(
    val hasGot: Int,
    val picUrl: String?,
    val word: String,
    val wordId: Int,
    var wordLabelNameList: List<WordLabelName>?
)
