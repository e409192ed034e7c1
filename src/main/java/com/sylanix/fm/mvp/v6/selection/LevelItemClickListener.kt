/*
 * Passes a tapped level position to the view model; its callback gets the previous position,
 * redraws both chips and scrolls to the new one.
 */
package com.sylanix.fm.mvp.v6.selection

import com.sylanix.ktx.base.BaseListAdapter

class LevelItemClickListener(private val activity: FmSelectionActivity) :
    BaseListAdapter.OnListItemClickListener {
    override fun onListItemClick(position: Int) {
        activity.vm.onLevelItemClick(position) {
            activity.updateLevelStatesByPosition(it, position)
            activity.levelMoveToPosition(position)
        }
    }
}
