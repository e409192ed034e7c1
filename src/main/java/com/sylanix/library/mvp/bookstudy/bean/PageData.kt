/*
 * Carries one page's position, book, layout flags and media paths.
 */
package com.sylanix.library.mvp.bookstudy.bean

import com.sylanix.library.mvp.bookreadfollow.data.SectionInfo

class PageData {
    var sectionInfo: SectionInfo? = null
    var currentPage: Int = 0
    var realIndex: Int = 0
    var totalPage: Int = 0
    var bookId: Int = 0
    var orientation: Int = 0
    var isInteractive: Boolean = false
    var mHDPath: ArrayList<String>? = null
    var pageContentArr: ArrayList<String>? = null
    /**
     * The audio and picture paths default to an empty string, never null.
     */
    var mAudioPath = ""
    var mPicPath = ""

    fun getAudioPath(): String {
        return mAudioPath
    }

    fun getPicPath(): String {
        return mPicPath
    }

    fun getHDPath(): ArrayList<String>? {
        return mHDPath
    }

    /**
     * 音频路径加上realIndex生成key
     *
     */
    fun generateAudioHash(): String {
        // The same audio path with different realIndex values yields distinct keys; for example,
        // "a.mp3" with realIndex 3 gives "a.mp3_3".
        return "${getAudioPath()}_$realIndex"
    }
}
