package com.garrora.ai.tutor.conversation

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing between the conversation's bubbles: a gap below each one, and one above the first.
 */
class AiConversationItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val gap = (12 * view.resources.displayMetrics.density).toInt()
        outRect.top = if (parent.getChildAdapterPosition(view) == 0) gap else 0
        outRect.bottom = gap
    }
}
