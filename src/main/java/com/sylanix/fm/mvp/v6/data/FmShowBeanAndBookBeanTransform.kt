package com.sylanix.fm.mvp.v6.data

import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.businesslib.data.bookcache.BookBeanV5
import com.sylanix.fm.mvp.new_version.FmItemBean
import com.sylanix.fm.mvp.new_version.FmItemShowBean

class FmShowBeanAndBookBeanTransform : DataTransform<BookBeanV5, FmItemShowBean> {
    override fun transform(t: BookBeanV5): FmItemShowBean {
        // The book id fills both id and book_id. sort is fixed at 0, create_time is empty, and a
        // null name becomes an empty string.
        val fmItemBean = FmItemBean(
            id = t.id,
            member_id = DataManagerV5.getMemberId(),
            book_id = t.id,
            sort = 0,
            create_time = "",
            book_name = t.pictureBookName ?: "",
            useType = t.useType,
            unlock = t.unlock,
            lowerLevelDesc = t.lowerLevelDesc
        )
        // Word count and cover are set after construction; a null cover becomes an empty string.
        return FmItemShowBean(fmItemBean).apply {
            wordCount = t.wordNum
            bookCover = t.pictureBookCover ?: ""
        }
    }
}
