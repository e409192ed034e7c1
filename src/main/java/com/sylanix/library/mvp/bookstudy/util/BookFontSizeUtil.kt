/*
 * Maps a three-step seek bar position to a book font size and saves the chosen size in MMKV. When
 * the bar is restored, it maps the saved size back to a position.
 */
package com.sylanix.library.mvp.bookstudy.util

import com.sylanix.lib_common.data.store.MMKVStore

object BookFontSizeUtil {
    private const val LIBRARY_KEY_FONT_SIZE_SET = "library_key_font_size_set"

    /**
     * Positions 0, 1 and 2 map to 23, 28 and 33. The reverse lookup in getProgressByCacheFont
     * depends on each size being unique.
     */
    private val bookFontSizeData: MutableMap<Int, Int> by lazy {
        mutableMapOf(0 to 23, 1 to 28, 2 to 33)
    }

    /**
     * 根据进度值获取字体大小，并缓存
     */
    fun getFontSizeBySeekBarValue(progress: Int) : Int {
        val fontSize = bookFontSizeData[progress]
        //没有字体大小的时候，将字体大小默认返回中等的即可
        return if (null == fontSize) 28 else {
            putCacheFontSize(fontSize)
            fontSize
        }
    }

    fun getProgressByCacheFont() : Int {
        val cacheFontSize: Int = getBookFontCacheSize()
        // A stored size that is not in the map, such as 30, falls through to position 1.
        bookFontSizeData.forEach { (key, value) ->
            if (value == cacheFontSize) {
                return key
            }
        }
        //默认中等字体
        return 1
    }


    /**
     * 获取缓存的字体大小
     */
    fun getBookFontCacheSize() : Int = MMKVStore.getValue(LIBRARY_KEY_FONT_SIZE_SET, 28)

    private fun putCacheFontSize(fontSize : Int) = MMKVStore.setValue(LIBRARY_KEY_FONT_SIZE_SET, fontSize)
}
