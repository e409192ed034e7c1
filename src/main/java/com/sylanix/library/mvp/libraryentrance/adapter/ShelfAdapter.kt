/*
 * Each outer row hosts a nested RecyclerView. Every bind builds a new GridLayoutManager with
 * rowItemCount columns and a new BookRowRecAdapter over the row's books, passing showReadProgress.
 * Both settings are read at bind time, so changing them affects only rows bound later.
 */
package com.sylanix.library.mvp.libraryentrance.adapter

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.sylanix.library.R
import com.sylanix.library.mvp.libraryentrance.data.BookRowBean

class ShelfAdapter(ctx: Context, data: MutableList<BookRowBean>) :
    CommonAdapter<BookRowBean>(ctx, R.layout.library_item_book_row_shelf, data) {
    var rowItemCount: Int = 5
    var showReadProgress: Boolean = false

    override fun convert(holder: ViewHolder?, t: BookRowBean, position: Int) {
        holder?.apply {
            val recyclerView = this.getView<RecyclerView>(R.id.row_recycler_view)
            // Replaced on each bind so a recycled row does not keep an old column count.
            recyclerView.layoutManager = GridLayoutManager(mContext, rowItemCount)
            val adapter = BookRowRecAdapter(mContext, t.rowData).setShowReadStatus(showReadProgress)
            recyclerView.adapter = adapter
        }
    }

    /**
     * Chainable setter that returns this.
     */
    fun setMShowReadProgress(show: Boolean): ShelfAdapter {
        showReadProgress = show
        return this
    }
}
