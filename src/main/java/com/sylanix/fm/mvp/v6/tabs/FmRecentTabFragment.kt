/*
 * First tab, showing the recent list from the shared view model. It loads through loadRecentList,
 * fills from recentList, always shows the recent title, and shows the play-all controls only when
 * the list has items.
 */
package com.sylanix.fm.mvp.v6.tabs

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.sylanix.fm.mvp.new_version.FmItemShowBean
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.visible

class FmRecentTabFragment : TabBaseFragment() {
    override fun getObserverData(): MutableLiveData<List<FmItemShowBean>> {
        return vm.recentList
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.recentTitle.visible()
    }

    override fun loadData() {
        vm.loadRecentList()
    }

    override fun getEmptyText(): String {
        return "最近七天没有学习绘本哟"
    }

    /**
     * When there is nothing to play, postValue reports it through recentFirstEmptyLiveData instead
     * of starting playback; otherwise playback starts from this tab's list with index 0.
     */
    override fun defaultPlayInRecent() {
        super.defaultPlayInRecent()
        if (observerData.value.isNullOrEmpty()) {
            vm.recentFirstEmptyLiveData.postValue(true)
        } else {
            vm.defaultPlay(observerData.value!!, tabIndex)
        }
    }

    override fun getTabName(): String {
        // The title comes from the first tab entry, with a fixed fallback when the view model has
        // none.
        return vm.tabItemData.getOrNull(0)?.title ?: "最近学习"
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
        return 0
    }
}
