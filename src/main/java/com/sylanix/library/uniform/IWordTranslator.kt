/*
 * Looks up a word's translation and delivers it through the callback instead of a return value.
 */
package com.sylanix.library.uniform

import com.sylanix.library.mvp.bookreadfollow.data.WordTranslateData

interface IWordTranslator {
    // 查单词翻译
    fun queryWordTranslate(word: String, callBack: (WordTranslateData) -> Unit)
}
