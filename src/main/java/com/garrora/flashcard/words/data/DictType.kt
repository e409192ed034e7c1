/*
 * Ties each dictionary category to a fixed integer code.
 */
package com.garrora.flashcard.words.data

enum class DictType(val type: Int) {
    THEME(1), LEVEL(2), STAGE(3), WORD_TAG(7)
}
