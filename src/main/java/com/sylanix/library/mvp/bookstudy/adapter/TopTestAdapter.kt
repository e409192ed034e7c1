/*
 * Lists page labels as tappable cells that show "position/label" and highlights the cell at
 * currentPageIndex in a different colour. A tap only reports its position through cbk.
 * currentPageIndex is not changed here, so the caller must set it and refresh the list for the
 * highlight to move.
 */
package com.sylanix.library.mvp.bookstudy.adapter

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.sylanix.library.R

class TopTestAdapter(
    context: Context,
    pageIndexList: List<String>,
    var cbk: ((index: Int) -> Unit)
) :
    CommonAdapter<String>(context, R.layout.library_test_item_tv, pageIndexList) {

    var currentPageIndex = 0

    override fun convert(holder: ViewHolder?, t: String?, position: Int) {
        holder ?: return
        val tv = holder.getView<TextView>(R.id.test_index_item_view)
        tv.text = "$position/$t"
        if (currentPageIndex == position) {
            tv.setBackgroundColor(Color.parseColor("#EAB638"))
        } else {
            tv.setBackgroundColor(Color.parseColor("#3EBDEF"))
        }
        holder.itemView.setOnClickListener {
            cbk.invoke(position)
        }
    }


}
