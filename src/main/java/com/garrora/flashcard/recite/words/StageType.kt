/*
 * Stages of word study; value is the integer sent in study requests.
 */
package com.garrora.flashcard.recite.words

enum class StageType(val value:Int) {
    /**
     * 新词
     */
    NEW_WORD(1),

    /**
     *错词
     */
    ERROR_PRACTICE(2),

    /**
     *复习词
     */
    WORD_REVIEW(3)
}
