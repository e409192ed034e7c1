/*
 * Pairs a count with a list of WordsBean that may be null.
 */
package com.garrora.flashcard.words.data

data class WordsResp(val count: Int, val wordScreenList: MutableList<WordsBean>?)
