package com.sylanix.ktx.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds fixed space around every item. [space] alone is a gap on the right and bottom of each item;
 * [dx]/[dy] are horizontal/vertical gaps (right and bottom); [left]/[top]/[right]/[bottom] set a
 * side each. Values are px.
 */
class SpaceItemDecoration @JvmOverloads constructor(
    space: Int = 0,
    dx: Int = space,
    dy: Int = space,
    private val left: Int = 0,
    private val top: Int = 0,
    right: Int = dx,
    bottom: Int = dy
) : RecyclerView.ItemDecoration() {

    private val right = right
    private val bottom = bottom

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(left, top, right, bottom)
    }
}
