/*
 * Matches the scored words from a pronunciation evaluation against the words shown on screen and
 * gives each shown word a color. Shown words are registered with addViewWord into a list stored
 * under this instance's key. findCorrectionWord first clears earlier colors and spans, then colors
 * every evaluated word by its pronAccuracy. It then walks the evaluated words in order and gives
 * each one to the first still-open shown word that matches it. Hyphenated shown words are colored
 * piece by piece through a SpannableString, and other words take one color and a score.
 */
package com.sylanix.library.mvp.bookreadfollow.customview.tag

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.sylanix.businesslib.eval.bean.WordResult

class AiCorrectionViewUtil(key: String) {
    val key: String

    init {
        this.key = key
    }

    /**
     * The map can hold a list per key, but only the constructor key is ever read or written.
     */
    private var pageWordView = mutableMapOf<String, MutableList<CorrectionWordBean>>()

    private val regex: Regex = "^\\W+|\\W+\$".toRegex() // 正则表达式模式

    /**
     * A score of 88 or more is EXCELLENT, 34 to 87 is GREAT, and 33 or less is KEEP_TRYING.
     */
    private val groupMaxScore = 88
    private val groupMinScore = 33

    private fun getViewWords(): MutableList<CorrectionWordBean> {
        // The list is created lazily and stored, so every later call works on the same list.
        return pageWordView[key] ?: mutableListOf<CorrectionWordBean>().apply {
            pageWordView[key] = this
        }
    }

    fun addViewWord(position: Int, words: String) {
        getViewWords().add(CorrectionWordBean(position = position, words = words))
    }

    fun clearViewWords() {
        getViewWords().clear()
    }

    fun findCorrectionWord(ydDataWords: List<WordResult>): List<CorrectionWordBean> {
        getViewWords().onEach {
            it.scoreColor = null
            it.spannableIndex = 0
            it.spannableString = null
        }

        ydDataWords.forEach { dataWord ->
            dataWord.wordColor = getWordColorByScore(dataWord.pronAccuracy).color
        }
        // If even the lowest score is 88 or more, every word sharing that lowest score is
        // recolored GREAT. For example, scores 95, 90, 90 turn both 90s GREAT.
        ydDataWords.minOfOrNull { it.pronAccuracy }?.takeIf {
            it >= groupMaxScore
        }?.let { minScore ->
            ydDataWords.filter { it.pronAccuracy == minScore }.forEach {
                it.wordColor = CorrectionColor.GREAT.color
            }
        }

        ydDataWords.forEach { dataWord ->
            dataWord.wordColor?.also { wordColor ->
                getViewWords().firstOrNull { viewWord ->
                    val match =
                        viewWord.viewWords == dataWord.getYdAiWord() || viewWord.spiltWord?.contains(dataWord.word) == true
                    // A null scoreColor means the shown word is still open. A plain word closes
                    // after one match, while a hyphenated word stays open until its text is used
                    // up.
                    viewWord.scoreColor == null && match
                }?.also { viewWord ->
                    if (viewWord.spannable) {
                        if (viewWord.spannableString == null) {
                            viewWord.spannableString = SpannableString(viewWord.words)
                        }
                        viewWord.spannableString?.also { ss ->
                            val startIndex =
                                viewWord.words.indexOf(dataWord.word, viewWord.spannableIndex)
                            val endIndex = startIndex + dataWord.word.length
                            if (startIndex != -1 && endIndex <= viewWord.words.length) {
                                //说明找到了
                                if (endIndex == viewWord.words.length) {
                                    // -1 is a marker meaning "fully consumed", not a color: the
                                    // span has reached the end of the word.
                                    viewWord.scoreColor = -1
                                }
                                ss.setSpan(
                                    ForegroundColorSpan(wordColor),
                                    startIndex,
                                    endIndex,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                viewWord.spannableIndex = endIndex
                            } else {
                                // If the part is not found, the word is still closed, so it stops
                                // taking later evaluated words.
                                viewWord.scoreColor = -1
                            }
                        }
                    } else {
                        viewWord.scoreColor = wordColor
                        viewWord.score = dataWord.pronAccuracy
                    }
                }
            }
        }
        // Returns the stored list itself, changed in place.
        return getViewWords()
    }

    private fun getWordColorByScore(score: Int): CorrectionColor {
        return when {
            score <= groupMinScore -> CorrectionColor.KEEP_TRYING
            score <= groupMaxScore - 1 -> CorrectionColor.GREAT
            else -> CorrectionColor.EXCELLENT
        }
    }
}
