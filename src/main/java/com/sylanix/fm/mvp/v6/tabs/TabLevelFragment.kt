/*
 * Shows the level tab of a four-page pager: a level label with a drop-down picker, over a book
 * list that vm.loadLevelData fills and currentLevelList exposes. Clicking the label posts this
 * tab's index and then shows a lazily built FmLevelPop. A level change reported by
 * currentLevelLiveData rewrites the label, and a pager change reported by vpChangeLiveData closes
 * the pop.
 */
package com.sylanix.fm.mvp.v6.tabs

import android.app.Activity
import android.os.Bundle
import com.sylanix.businesslib.data.bookcache.ranktype.BookLevelType
import com.sylanix.fm.mvp.v6.pop.FmLevelPop
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.ActivityUtil
import com.sylanix.ktx.utils.visible

/**
 * 分级
 */
class TabLevelFragment : TabBaseFragment() {
    /**
     * Must equal the position TabsFragmentAdapter maps to TabLevelFragment, and the index read by
     * getOrNull(2) in getTabName.
     */
    override fun getTabIndex(): Int = 2

    /**
     * Built on the first click and then reused, so later clicks show the same pop.
     */
    private var mFmLevelPop: FmLevelPop? = null

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.let {
            it.levelLayout.visible()
            it.levelLayout.onceClick {
                showLevelPop()
            }
        }
    }

    override fun initEvent(savedInstanceState: Bundle?) {
        super.initEvent(savedInstanceState)
        vm.currentLevelLiveData.observe(this) {
            updateLevel()
        }

        // Closes any open pop whenever the pager page changes.
        vm.vpChangeLiveData.observe(this) {
            mFmLevelPop?.dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Rewrites the label from vm.currentLevel on every start, without waiting for
        // currentLevelLiveData.
        updateLevel()
    }

    override fun refresh() {
        super.refresh()
    }

    override fun loadData() {
        vm.loadLevelData()
    }

    override fun getObserverData() = vm.currentLevelList

    override fun getEmptyText(): String {
        return "当前级别没有绘本哟"
    }


    override fun defaultPlayInRecent() {
        super.defaultPlayInRecent()
        // Auto-plays only when the recent tab is flagged empty; it passes this tab's list and
        // index 2.
        if (vm.recentFirstEmptyLiveData.value == true) {
            vm.defaultPlay(getObserverData().value, TabLevelFragment@ this.getTabIndex())
        }
    }

    override fun getTabName(): String {
        return vm.tabItemData.getOrNull(2)?.title ?: "当前等级"
    }

    private fun showLevelPop() {
        vm.tabsLiveData.postValue(getTabIndex())
        if (mFmLevelPop == null) {
            // If there is no top activity, the method returns without creating or showing a pop,
            // even when the fragment has a context.
            val activity: Activity = ActivityUtil.getInstance().currentTopActivityOrNull() ?: return
            mFmLevelPop = FmLevelPop(context ?: activity, vm)
        }
        mFmLevelPop?.showAsDropDown(binding.levelLayout)
    }

    private fun updateLevel() {
        // For example, a RAZ level with levelDesc "A" shows "A级别", while other level types show
        // levelDesc unchanged.
        binding.levelText.text =
            if (vm.currentLevel.level == BookLevelType.RAZ_LEVEL) {
                vm.currentLevel.levelDesc + "级别"
            } else vm.currentLevel.levelDesc

    }

}
