/*
 * Lays out a horizontal row of LevelConnectItemView steps. setItemCount rebuilds the row with
 * labels starting at 1. setItemSelectedIndex then marks every step up to the given index as
 * selected, so the count must be set first, because selection only touches existing children.
 */
package com.sylanix.learningplan.level

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout

class LevelConnectView @JvmOverloads
constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attr, defStyle) {

    init {
        orientation = HORIZONTAL
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun setItemCount(itemCount: Int) {
        // Clears old steps so that repeated calls replace the row instead of extending it. A count
        // of 0 leaves the row empty.
        removeAllViews()
        for (i in 0 until itemCount) {
            val itemView = LevelConnectItemView(context)
            // Labels are 1-based; for example, 3 items are labeled "1", "2", "3".
            itemView.setConnectIndex("${i + 1}")
            addView(itemView)
        }
    }

    // A negative index deselects every step, and an index at or past childCount selects every
    // step. Otherwise steps 0..index are selected; for example, with 4 steps and index 1, steps 0
    // and 1 are selected and steps 2 and 3 are not. In every branch the first step hides its line.
    fun setItemSelectedIndex(index: Int) {
        if (index < 0) {
            for (j in 0 until childCount) {
                val view = getChildAt(j)
                // Children of any other view type are skipped.
                if (view is LevelConnectItemView) {
                    view.setConnectItemSelected(false, j != 0)
                }
            }
        } else if (index >= childCount) {
            for (j in 0 until childCount) {
                val view = getChildAt(j)
                if (view is LevelConnectItemView) {
                    view.setConnectItemSelected(true, j != 0)
                }
            }
        } else {
            for (i in 0 until childCount) {
                val itemView = getChildAt(i)
                if (itemView is LevelConnectItemView) {
                    itemView.setConnectItemSelected(i <= index, i != 0)
                }
            }
        }
    }
}
