/*
 * Draws the list of book-type filters and highlights the entry equal to currentType. That entry
 * gets opaque orange text at 16sp on a white background; the others get the same orange at lower
 * alpha, 14sp, on a transparent background. Assigning currentType rebinds every row, so the
 * highlight moves without the caller having to notify the adapter.
 */
package com.sylanix.library.mvp.libraryentrance.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import com.sylanix.lib.widget.roundview.RoundTextView
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.sylanix.library.R
import com.sylanix.library.mvp.libraryentrance.data.PictureBookType

class RecentReadContainerFilterAdapter(ctx: Context, data: MutableList<PictureBookType>) :
    CommonAdapter<PictureBookType>(ctx, R.layout.library_item_latest_read_filter, data) {

    // 默认RAZ
    var currentType = PictureBookType.RAZ
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(holder: ViewHolder?, menu: PictureBookType, position: Int) {
        holder?.apply {
            val divider = getView<View>(R.id.dv_divider)
            // The first entry hides its divider so dividers appear only between entries, and
            // INVISIBLE keeps the spacing equal.
            if (position == 0) {
                divider.visibility = View.INVISIBLE
            } else {
                divider.visibility = View.VISIBLE
            }

            val tvName = getView<RoundTextView>(R.id.tv_latest_read_name)
            tvName.text = menu.typeName
            val delegate = tvName.delegate

            if (currentType == menu) {
                // These are ARGB strings; the two colours share RGB and differ only in alpha.
                tvName.setTextColor(Color.parseColor("#FFF07E21"))
                tvName.textSize = 16f
                delegate.backgroundColor = Color.WHITE
            } else {
                tvName.setTextColor(Color.parseColor("#B2F07E21"))
                tvName.textSize = 14f
                delegate.backgroundColor = Color.TRANSPARENT
            }
        }
    }
}
