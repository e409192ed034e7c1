/*
 * Drag-to-reorder callback for a LeftWordsAdapter: flexbox and grid layouts allow four-direction
 * dragging, other layouts allow only vertical dragging, and swiping is always off. Each move
 * reorders adapter.list by adjacent swaps before notifying the adapter.
 */
package com.garrora.studyflow.helper

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.sylanix.lib.flexbox.FlexboxLayoutManager
import com.garrora.studyflow.adapter.LeftWordsAdapter
import com.garrora.studyflow.entity.WordItemEntity

import java.util.Collections

class WordTouchCallback(val adapter: LeftWordsAdapter) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        val layoutManager = recyclerView.layoutManager
        val lastPair = if (layoutManager is FlexboxLayoutManager) {
            Pair(
                ItemTouchHelper.DOWN or ItemTouchHelper.UP or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
                0
            )
        } else if (layoutManager is GridLayoutManager) {
            Pair(
                ItemTouchHelper.DOWN or ItemTouchHelper.UP or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
                0
            )
        } else {
            // Any other layout manager, such as a linear one, gets only up and down; the second
            // value, the swipe flags, is 0 in every branch.
            Pair(ItemTouchHelper.DOWN or ItemTouchHelper.UP, 0)
        }
        return makeMovementFlags(lastPair.first, lastPair.second)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val fromPosition = viewHolder.adapterPosition//拖动的position
        val toPosition = target.adapterPosition//目标position

        // 更新数据
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                // adapter.list must allow elements to be replaced, since Collections.swap writes
                // through set.
                Collections.swap(adapter.list as MutableList<WordItemEntity>, i, i + 1)
            }
        } else {
            // Moving up, e.g. from 5 to 2, swaps (5,4), (4,3), (3,2), walking the item back while
            // the items between shift down by one.
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(adapter.list as MutableList<WordItemEntity>, i, i - 1)
            }
        }
        // 更新界面
        adapter.notifyItemMoved(fromPosition, toPosition)
        // Returning true tells ItemTouchHelper the move was applied, so it keeps tracking the drag
        // from the new position.
        return true
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
    }
}
