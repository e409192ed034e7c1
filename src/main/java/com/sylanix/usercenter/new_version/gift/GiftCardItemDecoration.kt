/*
 * Puts 8 dp on every side of each gift card, so neighbours sit 16 dp apart and the grid's outer
 * edge 8 dp.
 */
package com.sylanix.usercenter.new_version.gift

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.sylanix.lib_common.utils.sys.DensityUtils

/**
 * Even spacing around the cards of the gift card grid.
 */
class GiftCardItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Converted from dp with the view's own context.
        val space = DensityUtils.dp2px(view.context, 8f)
        outRect.set(space, space, space, space)
    }
}
