/*
 * Sets horizontal spacing around product cards. A lone card gets 7dp on both sides. In a longer
 * row, the first card gets 12dp on the left, later cards 8dp on the left, and the last card 20dp
 * on the right.
 */
package com.sylanix.payment.v6.product

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.sylanix.lib_common.utils.sys.DensityUtils

class ProductItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemCount = parent.adapter?.itemCount ?: 0
        // With more than one item, any position other than 0 gets 8dp on the left and, unless it
        // is the last, no right inset.
        val position = parent.getChildAdapterPosition(view)
        outRect.left = if (position == 0) {
            if (itemCount == 1) {
                DensityUtils.dp2px(parent.context, 7f)
            } else {
                DensityUtils.dp2px(parent.context, 12f)
            }
        } else {
            DensityUtils.dp2px(parent.context, 8f)
        }
        outRect.right = if (itemCount == 1) {
            DensityUtils.dp2px(parent.context, 7f)
        } else if (position == itemCount - 1) {
            DensityUtils.dp2px(parent.context, 20f)
        } else {
            0
        }
    }
}
