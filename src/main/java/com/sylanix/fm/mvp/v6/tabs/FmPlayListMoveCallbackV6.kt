/*
 * Lets the user reorder the play list by long-press dragging while edit mode is on. Each move
 * swaps neighbours in the adapter's listData, which is the list last submitted. It then tells the
 * adapter the row moved, so data and screen stay in step without a new submit.
 */
package com.sylanix.fm.mvp.v6.tabs

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections

class FmPlayListMoveCallbackV6(val adapter: FmItemShowBeanAdapter) : ItemTouchHelper.Callback() {

    // region setting
    var isEditMode: Boolean = false
    // endregion

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Drag is vertical only; the swipe flags are 0, so onSwiped never acts.
        return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        var fromPositon = viewHolder.bindingAdapterPosition
        var toPosition = target.bindingAdapterPosition
        // Adjacent swaps carry the dragged item one step at a time: from 1 to 3 swaps (1,2) then
        // (2,3), leaving the item at 3 and shifting the others up by one.
        if (fromPositon < toPosition) {
            for (i in fromPositon until toPosition) {
                adapter.listData.let { list -> Collections.swap(list, i, i + 1) }
            }
        } else {
            for (i in fromPositon downTo toPosition + 1) {
                adapter.listData.let { list -> Collections.swap(list, i, i - 1) }
            }
        }

        adapter.notifyItemMoved(fromPositon, toPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }

    /**
     * Set isEditMode before a drag starts; while it is false, a long press starts no drag.
     */
    override fun isLongPressDragEnabled(): Boolean = isEditMode
}
