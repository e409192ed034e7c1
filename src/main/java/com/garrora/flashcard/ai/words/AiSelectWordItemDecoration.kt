package com.garrora.flashcard.ai.words

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.lib_common.utils.sys.DensityUtils

/**
 * Spaces the chosen words, two to a row: a gap between the columns and under each row.
 */
class AiSelectWordItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val gap = DensityUtils.dp2px(parent.context, 8f)
        if (parent.getChildAdapterPosition(view) % 2 == 0) outRect.right = gap / 2 else outRect.left = gap / 2
        outRect.bottom = gap
    }
}
