package com.garrora.flashcard.words.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrora.flashcard.words.adapter.WordAdapter
import com.sylanix.ktx.utils.dpToPx

/**
 * Spacing of the vocabulary grid: a gap around each word card; the shelf rows span the width
 * and keep only the gap below them.
 */
class WordItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val shelf = position != RecyclerView.NO_POSITION && parent.adapter?.getItemViewType(position) == WordAdapter.TYPE_SHELF
        val gap = 8.dpToPx
        if (shelf) {
            outRect.set(0, 0, 0, gap)
        } else {
            outRect.set(gap, gap, gap, 0)
        }
    }
}
