/*
 * Pairs one recording's score with its audio file path.
 */
package com.sylanix.library.new_version.entity

data class RecordDataBean(
    val score: Int,//分数
    val path: String, //录音路径
)
