/*
 * Holds two nullable lyric texts, preContent and content, both defaulting to null.
 */
package com.sylanix.fm.mvp.v6.data

data class FmLyric(
    val preContent: String? = null,
    val content: String? = null
)
