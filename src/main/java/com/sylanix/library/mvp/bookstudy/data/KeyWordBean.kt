/*
 * Holds one keyword's Chinese and English text, audio and picture URLs, and its collect, unlock
 * and translation flags.
 */
package com.sylanix.library.mvp.bookstudy.data

data class KeyWordBean(
    var wordId: Int = 0,
    var wordCn: String = "",
    var wordEn: String = "",
    var audioUrl: String = "",
    var picUrl: String = "",
    var isCollect: Boolean = false,
    var isUnlock: Boolean = true,
    var showTranslate: Boolean = false, //是否展示翻译
)
