/*
 * Second tab, listing everything read. It loads through loadReadList, observes allList, and hides
 * the play-all controls while the list is empty.
 */
package com.sylanix.fm.mvp.v6.tabs

import androidx.lifecycle.MutableLiveData
import com.sylanix.fm.mvp.new_version.FmItemShowBean
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.visible

/**
 * Tab 1 shows the all-read list.
 */
class TabAllReadFragment : TabBaseFragment() {
    override fun getObserverData(): MutableLiveData<List<FmItemShowBean>> {
        return vm.allList
    }

    override fun loadData() {
        vm.loadReadList()
    }

    override fun getEmptyText(): String {
        return "你还没有学习哦"
    }

    override fun getTabName(): String {
        // The title is the second tab entry, with a fixed fallback if the view model's list is
        // shorter.
        return vm.tabItemData.getOrNull(1)?.title ?: "全部已学"
    }

    override fun showEmptyView(showEmpty: Boolean) {
        super.showEmptyView(showEmpty)
        if (showEmpty) {
            binding.recentPlayAll.gone()
            binding.recentPlayIcon.gone()
        } else {
            binding.recentPlayAll.visible()
            binding.recentPlayIcon.visible()
        }
    }

    override fun getTabIndex(): Int {
        return 1
    }
}
