package com.sylanix.fm.mvp.v6.data

import com.sylanix.businesslib.data.DataManagerV5
import com.sylanix.businesslib.data.bookcache.BookBeanV5
import com.sylanix.fm.mvp.new_version.FmItemBean
import com.sylanix.fm.mvp.new_version.FmItemShowBean

class FmShowBeanAndBookBeanTransform : DataTransform<BookBeanV5, FmItemShowBean> {
    override fun transform(t: BookBeanV5): FmItemShowBean {
        // The book id fills both storyBookId and pictureBookId. cid is fixed at 0, typeName is
        // empty, and a null name becomes an empty string.
        val fmItemBean = FmItemBean(
            storyBookId = t.id,
            accountId = DataManagerV5.getMemberId(),
            pictureBookId = t.id,
            cid = 0,
            typeName = "",
            pictureBookName = t.pictureBookName ?: "",
            useType = t.useType,
            unLock = t.unlock,
            levelDesc = t.lowerLevelDesc
        )
        // Word count and cover are set after construction; a null cover becomes an empty string.
        return FmItemShowBean(fmItemBean).apply {
            wordCount = t.wordNum
            bookCover = t.pictureBookCover ?: ""
        }
    }
}
