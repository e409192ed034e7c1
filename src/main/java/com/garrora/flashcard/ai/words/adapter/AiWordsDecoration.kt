/*
 * Sets the spacing that fits four 100dp word cards across the RecyclerView, with an outer margin
 * and gaps between them. Margin and gap come from the parent width on the first getItemOffsets
 * call and are then kept. Cards get a negative bottom offset so the shelf row below overlaps them.
 * Shelf items get a 10dp bottom and right offset.
 */
package com.garrora.flashcard.ai.words.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.lib_common.utils.sys.DensityUtils

/**
 *
 * Func:词图间距分割
 */
class AiWordsDecoration : RecyclerView.ItemDecoration() {

    private var gap: Int = 0
    private var paddingBounds: Int = 0
    private var padding10: Int = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        //适配一行4个
        getSuitablePadding(parent.context, parent.width)
        val adapter = parent.adapter
        if (adapter is AiWordAdapter) {
            val childAdapterPosition = parent.getChildAdapterPosition(view)
            when (adapter.getItemViewType(childAdapterPosition)) {
                AiWordAdapter.TYPE_ITEM -> {
                    // A negative bottom offset pulls the next row up by 10dp, so the shelf slides
                    // under the cards.
                    outRect.bottom = -padding10
                    outRect.top = 0
                    // 4 words plus one shelf per row
                    val spanIndex = childAdapterPosition % 5
                    if (spanIndex == 0) {
                        outRect.left = paddingBounds
                    } else {
                        outRect.left = gap
                    }
                    if (spanIndex == 3) {
                        outRect.right = paddingBounds
                    } else {
                        outRect.right = 0
                    }
                }

                AiWordAdapter.TYPE_SHELF -> {
                    outRect.bottom = padding10
                    outRect.right = padding10
                }
            }

        }
    }

    private fun getSuitablePadding(context: Context, containerWidth: Int) {
        // If no margin in the search fits, paddingBounds stays 0 and gap stays 0, so the search
        // runs again on every call.
        if (paddingBounds > 0) return
        padding10 = DensityUtils.dp2px(context, 10f)
        val wordItemWidth = DensityUtils.dp2px(context, 100f)
        val spanCount = AiWordAdapter.WORD_SPAN_COUNT
        // Tries outer margins from 20dp down to 2dp and keeps the first one that leaves a
        // non-negative gap. For example, at density 1 with a 460 px parent: (460 - 400 - 40 - 10)
        // / 3 = 3, so the margin is 20 px and the gap is 3 px.
        for (padding in (2..20).reversed()) {
            val paddingSize = DensityUtils.dp2px(context, padding.toFloat())
            val t = (containerWidth - (wordItemWidth * spanCount) - paddingSize * 2 - padding10) / (spanCount - 1)
            if (t >= 0) {
                paddingBounds = paddingSize
                gap = t
                break
            }
        }
    }


}
