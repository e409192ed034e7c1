package com.sylanix.fm.mvp.v6

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of the FM lists: each item is set apart from the one before it by [space] dp.
 */
open class FmSpaceDecoration(private val space: Float, private val vertical: Boolean = true) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) <= 0) return
        val px = (space * view.resources.displayMetrics.density).toInt()
        if (vertical) outRect.top = px else outRect.left = px
    }
}
