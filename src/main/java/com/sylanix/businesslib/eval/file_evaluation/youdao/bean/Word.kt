/*
 * One scored word from an evaluation response, with timing, IPA, score and optional phonemes.
 */
package com.sylanix.businesslib.eval.file_evaluation.youdao.bean

data class Word(
    val IPA: String,
    val end: Double,
    val phonemes: List<YoudaoPhoneme>?,
    val phonics: List<Any>?,
    val pronunciation: Double,
    val start: Double,
    val word: String)
