/*
 * Bundles the data for sharing a book result: words, counts, an image string and optional
 * YouWinInfoResp. onShareComplete does nothing unless a callback is supplied.
 */
package com.sylanix.library.new_version.entity

data class BookResultShareData(
    var wordList: List<String> = ArrayList(),
    var countBook: Int = 0,
    var maxSource: Int = 0,
    var bookiImg: String = "",
    var isTodayFirstShare: Boolean = false,
    var youWinInfoResp: YouWinInfoResp? = null,
    var onShareComplete: () -> Unit = {}
)
