/*
 * Binds phonics list items to picture book rows, showing name, cover and the module short name as
 * the level, with a FREE or SVIP badge and a read-finished mark; no clicks are handled here.
 */
package com.sylanix.library.mvp.libraryentrance.adapter.latestread

import android.content.Context
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.sylanix.library.R
import com.sylanix.library.mvp.phonics.new_version.study_list.data.PhonicsListBean
import com.sylanix.library.view.BookType
import com.sylanix.library.view.PictureBookView

/**
 * 启蒙
 */
class PhonicsPictureBookAdapter(
    ctx : Context,
    data : List<PhonicsListBean>
) : CommonAdapter<PhonicsListBean>(ctx, R.layout.item_phonics_picture_book_layout, data) {

    override fun convert(holder: ViewHolder?, t: PhonicsListBean, position: Int) {
        if (holder == null) return
        holder.getView<PictureBookView>(R.id.pictureBook).apply {
            bookName = t.pictureBookName
            bookCoverUrl = t.pictureBookCover
            levelInfo = t.moduleShortName
            // useType 0 is FREE and 1 is SVIP, and any other value leaves the badge null.
            bookType = (when (t.useType) {
                0 -> BookType.FREE
                1 -> BookType.SVIP
                else -> null
            })
            // Only readStatus == 1 marks the book finished.
            readIsOver = t.readStatus == 1
        }

    }

}
