/*
 * Holds one shown word and its evaluation state. viewWords strips non-word characters from both
 * ends, so ",well–known." becomes "well–known". spiltWord turns each dash variant into "-" and
 * splits on it, giving null when there is no dash. spannable records once, at construction,
 * whether a split exists.
 */
package com.sylanix.library.mvp.bookreadfollow.customview.tag

import android.text.SpannableString

data class CorrectionWordBean(
    var position: Int,
    var words: String,
    var scoreColor: Int? = null,
    var score: Int? = null,
    var spannableString: SpannableString? = null,
    var spannableIndex: Int = 0
) {
    private val regex: Regex = "^\\W+|\\W+\$".toRegex() // 正则表达式模式

    private val specialSymbol = arrayOf("-", "–", "—", "——")

    var viewWords: String =
        words.replace(regex, "")

    private val spiltFlag = "-"

    var spiltWord: kotlin.collections.MutableList<String>? = null
        get() {
            specialSymbol.forEach {
                viewWords = viewWords.replace(it, spiltFlag)
            }
            return if (viewWords.contains(spiltFlag)) {
                viewWords.split(spiltFlag).toMutableList()
            } else {
                null
            }
        }

    var spannable = spiltWord != null
}
