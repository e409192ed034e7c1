package com.sylanix.library.mvp.phonics.new_version.study_list.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.lib_common.utils.sys.DensityUtils

/**
 * Gaps of the horizontal level row of the phonics list (Library: written from its caller, in the form of
 * PhonicsNewListItemDecoration beside it): 8dp between levels, none after the last.
 */
class LowLevelDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val last = (parent.adapter?.itemCount ?: 1) - 1
        outRect.right = if (parent.getChildAdapterPosition(view) == last) 0 else DensityUtils.dp2px(view.context, 8F)
    }
}
