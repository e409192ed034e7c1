/*
 * Binds one book per grid cell: the cover is loaded with Glide, name and level text are filled in,
 * a top-left tag is picked from useType, and a read/listen status icon appears only in
 * read-progress mode. Clicks go to BookClickHelper after a debounce whose timestamp lives in the
 * companion object, so every instance shares it. The flag from setShowReadStatus is read on each
 * bind, so it should be set before the list is bound.
 */
package com.sylanix.library.mvp.libraryentrance.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.sylanix.businesslib.data.bookcache.BookBeanV5
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.sylanix.library.R
import com.sylanix.library.mvp.libraryentrance.helper.BookClickHelper
import com.bumptech.glide.Glide

class BookRowRecAdapter(ctx: Context, data: List<BookBeanV5>) :
    CommonAdapter<BookBeanV5>(ctx, R.layout.library_item_book_row, data) {
    private var showReadProgress: Boolean = false

    fun setShowReadStatus(show: Boolean): BookRowRecAdapter {
        showReadProgress = show
        return this
    }

    override fun convert(holder: ViewHolder?, t: BookBeanV5, position: Int) {
        holder?.apply {
            val ivCover = this.getView<ImageView>(R.id.book_cover)
            Glide.with(mContext).load(t.pictureBookCover).into(ivCover)
            setText(R.id.book_name_tv, t.pictureBookName)
            setText(R.id.level_tv, t.lowerLevelDesc)

            itemView.setOnClickListener {
                // A click within 500 ms of the last accepted one is dropped, even if it lands on
                // another item or in another adapter.
                if (System.currentTimeMillis() - fastClickTime < 500) {
                    return@setOnClickListener
                }
                fastClickTime = System.currentTimeMillis()
                BookClickHelper.onBookClick(t, mContext)
            }

            // 绘制左上角的标识
            val ltViewResId = getLtByUseType(t.useType)
            ltViewResId?.apply {
                setImageResource(R.id.book_tag_lt_view, this)
            }
            // Visibility is set on every bind, so a recycled cell shown with a tag is hidden again
            // when useType is not 0, 1 or 2.
            setVisible(R.id.book_tag_lt_view, ltViewResId != null)

            // 绘制右上角的已读标识
            setVisible(R.id.book_tag_rt_view, t.readStatus == 1)

            // In progress mode the read mark is always hidden; the status icon below takes over
            // that job.
            if (showReadProgress) {
                setVisible(R.id.book_tag_rt_view, false)
            }

            // 是否听读
            val iconStatus = getStatusIconByStatus(t)
            val ivStatus = getView<ImageView>(R.id.book_list_status_iv)
            if (iconStatus != -1 && showReadProgress) {
                ivStatus.setImageResource(iconStatus)
                ivStatus.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so the cell layout stays the
                // same.
                ivStatus.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Returns -1 when no icon applies. With hasRepeat == 1, listen and read together give
     * read_listen, then listen alone, then read alone. Otherwise only isListen counts:
     * hasRepeat=0, isListen=1, isRead=1 gives only_listen.
     */
    private fun getStatusIconByStatus(bookBean: BookBeanV5): Int {
        if (bookBean.hasRepeat == 1) {
            if (bookBean.isListen == 1 && bookBean.isRead == 1) {
                return R.mipmap.book_list_status_read_listen
            }
            if (bookBean.isListen == 1) {
                return R.mipmap.book_list_status_listen
            }
            if (bookBean.isRead == 1) {
                return R.mipmap.book_list_status_read
            }
        } else if (bookBean.isListen == 1) {
            return R.mipmap.book_list_status_only_listen
        }
        return -1
    }

    private fun getLtByUseType(type: Int): Int? {
        // The map is rebuilt on every call; a missing key returns null, and that null hides the
        // tag.
        val ltMap = hashMapOf(
            0 to R.mipmap.library_book_tag_lt_free, // 免费绘本
            1 to R.mipmap.library_book_tag_lt_vip, // 会员绘本
            2 to R.mipmap.library_book_tag_lt_got // 已获得绘本
        )

        return ltMap[type]
    }

    companion object {
        /**
         * Static for the process, so a fresh adapter still sees the last click time.
         */
        private var fastClickTime: Long = 0
    }
}
