/*
 * Sets the gaps around the horizontal level items. There is no space above or below, 16dp before
 * the first item, 8dp after each middle item and 16dp after the last item.
 */
package com.sylanix.library.mvp.phonics.new_version.study_list.adapter

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.sylanix.lib_common.utils.sys.DensityUtils

class PhonicsNewListItemDecoration : RecyclerView.ItemDecoration() {
    private var padding140 = 0

    private var padding15 = 0
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // The pixel sizes are converted from dp on the first call and then kept. A zero result is
        // converted again on the next call.
        if (padding140 == 0) padding140 = DensityUtils.dp2px(view.context, 16F)
        if (padding15 == 0) padding15 = DensityUtils.dp2px(view.context, 8F)

        outRect.top = 0
        outRect.bottom = 0

        val childAdapterPosition = parent.getChildAdapterPosition(view)
        outRect.left =
            if (childAdapterPosition == 0) padding140 else 0

        // The last index is itemCount - 1. With a single item, position 0 is both first and last,
        // so it gets 16dp on both sides.
        outRect.right =
            if (childAdapterPosition == (parent.adapter?.let { it.itemCount - 1 } ?: 0)) padding140 else padding15
    }
}
