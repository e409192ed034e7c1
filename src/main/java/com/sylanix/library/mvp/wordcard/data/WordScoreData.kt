package com.sylanix.library.mvp.wordcard.data

/**
 * One word's follow-read result: the recording's local path and its score (as the evaluator gives
 * it, a number in a string).
 */
data class WordScoreData(var localPath: String?, var score: String)
