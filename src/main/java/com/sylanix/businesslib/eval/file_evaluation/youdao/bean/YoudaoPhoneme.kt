/*
 * Immutable value holder for one phoneme: its label, start and end values, numeric measures and
 * boolean stress flags.
 */
package com.sylanix.businesslib.eval.file_evaluation.youdao.bean

data class YoudaoPhoneme(
    val calibration: String,
    val end: Double,
    val judge: Boolean,
    val phoneme: String,
    val prominence: Double,
    val pronunciation: Double,
    val start: Double,
    val stress_detect: Boolean,
    val stress_ref: Boolean
)
