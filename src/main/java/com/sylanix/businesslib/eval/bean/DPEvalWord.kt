/*
 * Holds one evaluated word with its score; index defaults to -1.
 */
package com.sylanix.businesslib.eval.bean

data class DPEvalWord(
    val word: String,
    val score: Int,
    val index: Int = -1,
)
