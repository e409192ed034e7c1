/*
 * Carries a word label's text and its colour strings, turning the colours into Android colour
 * ints.
 */
package com.sylanix.library.new_version.entity

import android.graphics.Color

data class WordLabelName(
    val labelName: String,
    val wordBackgroundColor: String,
    val wordTypefaceColor: String
) {
    fun getSafeBackgroundColor(): Int = getSafeColor(wordBackgroundColor)

    fun getSafeTypefaceColor(): Int = getSafeColor(wordTypefaceColor)

    /**
     * Any string that Color.parseColor rejects, such as an empty or malformed value, yields
     * Color.BLACK instead of throwing.
     */
    private fun getSafeColor(colorString: String): Int = try {
        Color.parseColor(colorString)
    } catch (e: Exception) {
        Color.BLACK
    }

}
