/*
 * Holds a word's translation, pronunciation, definition, picture and core-word flag, plus a
 * mutable collect flag.
 */
package com.sylanix.library.mvp.bookreadfollow.data

data class WordTranslateDataResp(
        //美式发音
        val american_pronunciation: String,
        //美式发音url
        val american_pronunciation_url: String,
        //"收藏：0未收藏 1已收藏"
        var collect: Int,
        //释义
        val define: String,
        //是否核心词，true是，false否
        val is_core: Boolean,
        //图片url
        val pic_url: String,
        //翻译
        val translate: String,
        //单词
        val word: String,
        //单词id
        val word_id: Int
) {
    /**
     * Recomputed on each read from collect, so updates show; any value but 1 gives false.
     */
    val isCollected: Boolean
        get() {
            return collect == 1
        }
}
