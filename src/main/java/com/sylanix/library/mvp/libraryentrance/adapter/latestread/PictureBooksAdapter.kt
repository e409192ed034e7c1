/*
 * Binds recently read books to picture book rows, mapping useType to a badge and the repeat,
 * listen and read flags to a progress state; no click handling is set here.
 */
package com.sylanix.library.mvp.libraryentrance.adapter.latestread

import android.content.Context
import com.sylanix.businesslib.data.bookcache.BookBeanV5
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.sylanix.library.R
import com.sylanix.library.view.BookState
import com.sylanix.library.view.BookType
import com.sylanix.library.view.PictureBookView

/**
 * 最近读取本
 */
class PictureBooksAdapter(
    ctx : Context,
    data : List<BookBeanV5>
) : CommonAdapter<BookBeanV5>(ctx, R.layout.item_latest_read_picture_book_layout, data) {

    override fun convert(holder: ViewHolder?, t: BookBeanV5, position: Int) {
        if (holder == null) return
        holder.getView<PictureBookView>(R.id.picture_book).apply {
            bookName = t.pictureBookName
            bookCoverUrl = t.pictureBookCover
            levelInfo = t.lowerLevelDesc
            // 0, 1 and 2 map to FREE, VIP and STAGEVIP, and other values clear the badge.
            bookType = (when (t.useType) {
                0 -> BookType.FREE
                1 -> BookType.VIP
                2 -> BookType.STAGEVIP
                else -> null
            })
             // With hasRepeat == 1 the listen and read flags combine: both give READ_LISTENER, one
             // alone gives LISTENER or READ, and none gives null. Otherwise only isListen counts,
             // so hasRepeat 0, isListen 1, isRead 1 yields ONLY_LISTENER, and isRead alone yields
             // null.
             bookState = (when {
                t.hasRepeat == 1 -> {
                    when {
                        t.isListen == 1 && t.isRead == 1 -> BookState.READ_LISTENER
                        t.isListen == 1 -> BookState.LISTENER
                        t.isRead == 1 -> BookState.READ
                        else -> null
                    }
                }
                 else -> {
                     when {
                         t.isListen == 1 -> BookState.ONLY_LISTENER
                         else -> null
                     }
                 }
            })
        }
    }

}
