/*
 * Passes a tapped book position to the view model, then redraws that grid cell and the save button
 * label.
 */
package com.sylanix.fm.mvp.v6.selection

import com.sylanix.ktx.base.BaseListAdapter

class BookItemClickListener(private val activity: FmSelectionActivity) :
    BaseListAdapter.OnListItemClickListener {
    override fun onListItemClick(position: Int) {
        activity.vm.onBookItemClick(position)
        activity.updateBookStateByPosition(position)
        activity.updateSaveBtnState()
    }
}
