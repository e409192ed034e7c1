/*
 * Caches book page entries parsed from a bundled JSON asset, keyed by book id, and looks up one
 * page's entry; initBookVideoCache must run before lookups find anything.
 */
package com.sylanix.library.mvp.bookstudy.util

import android.content.Context

import com.sylanix.lib_common.utils.AssetsUtil
import com.sylanix.lib_common.utils.GsonUtil
import com.sylanix.library.mvp.bookstudy.data.bookvideo.BookVideoBean
import com.sylanix.library.mvp.bookstudy.data.bookvideo.BookVideoContainer
import com.sylanix.library.mvp.bookstudy.data.bookvideo.BookVideoData

/**
 *@Description 绘本封面缓存
 */
object BookVideoResHelper {

    val bookVideoMap = hashMapOf<Int, BookVideoContainer>()
    fun initBookVideoCache(ctx: Context) {
        GsonUtil.GsonToBean(AssetsUtil.getFromAssets(ctx, "bookframe/wink.json"), BookVideoData::class.java).books?.forEach {
            // Duplicate ids keep the last book.
            bookVideoMap[it.bookId] = it
        }
    }

    fun getBookVideoCover(bookId: Int, pageIndex: Int): BookVideoBean? {
        bookVideoMap[bookId]?.pages?.forEach {
            // The first page with a matching pagenumber wins; otherwise null.
            if (pageIndex == it.pagenumber) {
                return it
            }
        }
        return null

    }
}
