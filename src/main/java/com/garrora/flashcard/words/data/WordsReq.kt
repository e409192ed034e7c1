/*
 * Groups a user id with filter and sort values; collect, word, levels and types may be omitted and
 * take defaults.
 */
package com.garrora.flashcard.words.data

class WordsReq(
    val uid: Int,
    val status: Int,
    val sort: Int,
    val collect: Int = 0,
    val word: String = "",
    val type: Int,
    val level: Int,
    val levels: List<Int>? = null,
    val types: List<Int>? = null,
)
