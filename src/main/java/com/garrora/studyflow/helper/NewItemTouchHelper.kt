/*
 * Drag-to-reorder callback for a RecyclerView that allows dragging in all four directions with
 * swiping off. On each move it shifts the dragged item through the results list by adjacent swaps,
 * then notifies the adapter, so the list and adapter must hold the same items in the same order.
 * Long-press starts a drag only when isLongClick is true.
 */
package com.garrora.studyflow.helper

import android.content.Context

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import java.util.Collections

class NewItemTouchHelper(
    val context: Context,
    val adapter: RecyclerView.Adapter<*>,
    val results: MutableList<*>,
    val isLongClick: Boolean = false
) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        val dragFlags =
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        // 不响应滑动动作，并可以拖拽
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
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
            // Moving down, e.g. from 1 to 4, swaps (1,2), (2,3), (3,4), so the item lands at 4 and
            // the items between shift up by one.
            for (i in fromPosition until toPosition) {
                Collections.swap(results, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(results, i, i - 1)
            }
        }
        // 更新界面
        adapter.notifyItemMoved(fromPosition, toPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    /**
     * 长按是否触发拖动，由isLongClick决定
     */
    override fun isLongPressDragEnabled(): Boolean {
        return isLongClick
    }
}
