/*
 * Shows the user's listen list as one tab, reading items from the view model's listenList and
 * switching between a normal mode (play-all and manage controls) and an edit mode (select-all,
 * finish and delete controls). The isEditMode field is the single switch. edit() copies it into
 * the drag callback and into every item's isEditMode and isSelected flags, then refreshes the
 * adapter. Deletions go out through vm.removeFMBooks and come back on removeLiveData. A RESULT_OK
 * from the selection page, opened with request code 209898, reloads the list, and so does a
 * successful addOrRemoveFmLiveData result.
 */
package com.sylanix.fm.mvp.v6.tabs

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.businesslib.arouter.ARouterURI
import com.sylanix.fm.R
import com.sylanix.fm.mvp.new_version.FmItemShowBean
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.gone
import com.sylanix.ktx.utils.visible
import com.sylanix.lib.widget.util.ToastUtil

/**
 * 我的听单
 */
class TabMyListenListFragment : TabBaseFragment() {
    /**
     * Starts false and changes only through edit(). It must stay in step with
     * mItemCallback.isEditMode, so set it through edit() rather than directly.
     */
    private var isEditMode: Boolean = false

    // 条目拖拽的事件回调
    private val mItemCallback by lazy {
        FmPlayListMoveCallbackV6(adapter)
    }

    // 拖拽帮助类
    private val mItemTouchHelper by lazy {
        ItemTouchHelper(mItemCallback)
    }

    // 拖拽后的条目变化监听
    private val mAdapterDataObserver by lazy {
        object : RecyclerView.AdapterDataObserver() {
            /**
             * Runs for every move the adapter reports, such as a drag. The view model first
             * recomputes the playing index, then logs the sort event.
             */
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                vm.updatePlayingIndexWhenItemMoved()
                vm.report("sortlist", "排序按钮点击")
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.manageIcon.apply {
            visible()
            onceClick {
                edit(true)
            }
        }
        binding.manageText.apply {
            visible()
            onceClick {
                edit(true)
            }
        }
        binding.manageLayout.apply {
            visible()
            onceClick {
                openSelectionPage()
                // Posts this tab's index after launching the selection page, as the other
                // list-changing actions also do.
                vm.tabsLiveData.postValue(tabIndex)
            }
        }
        binding.selectFinish.onceClick { // 完成
            edit(false)
            vm.doneToSortFm()
        }
        binding.selectAllLayout.onceClick { // 全选
            // If the list is present and every item is selected, this clears all selections;
            // otherwise it selects all. For example, with 2 of 3 selected, all() is false, so all
            // 3 become selected. On an empty list all() is true, so the clear branch runs and
            // changes nothing.
            if (observerData.value?.all { it.isSelected } == true) {
                observerData.value?.forEach { it.isSelected = false }
                updateSelectAll()
                adapter.notifyDataSetChanged()
                vm.tabsLiveData.postValue(tabIndex)
            } else {
                observerData.value?.forEach {
                    it.isSelected = true
                }
                updateSelectAll()
                adapter.notifyDataSetChanged()
                vm.tabsLiveData.postValue(tabIndex)
            }
        }
        binding.deleteAll.onceClick { // 删除选中
            // Sends only the ids of selected books. return@onceClick skips the toast. A null list
            // or an empty selection falls through to the prompt.
            observerData.value?.filter { it.isSelected }?.let { list ->
                if (list.isNotEmpty()) {
                    vm.removeFMBooks(list.map { it.book_id })
                    vm.tabsLiveData.postValue(tabIndex)
                    return@onceClick
                }
            }
            ToastUtil.shortShow(context, "请选择要删除的绘本")
        }
        // Registered once here and unregistered in onDestroy.
        adapter.registerAdapterDataObserver(mAdapterDataObserver)
        // Sets the drag callback's initial mode, which is false until edit() runs.
        mItemCallback.isEditMode = isEditMode
        mItemTouchHelper.attachToRecyclerView(binding.recentList)
    }

    override fun initEvent(savedInstanceState: Bundle?) {
        super.initEvent(savedInstanceState)
        vm.removeLiveData.observe(this) {
            // On failure, shows the server message if it is non-empty, otherwise a default failure
            // text.
            if (it.code != 200) {
                ToastUtil.shortShow(
                    context, if (!it.msg.isNullOrEmpty()) {
                        it.msg
                    } else {
                        "删除失败"
                    }
                )
            } else {
                ToastUtil.shortShow(context, it.msg ?: "删除成功")
                // Shows the list without the deleted books and decides between the list and the empty view.
                adapter.submitList(observerData.value?.toMutableList())
                showEmptyView(observerData.value.isNullOrEmpty())
                updateSelectAll()
            }
        }
        vm.addOrRemoveFmLiveData.observe(this) {
            // Only a 200 result reloads the list; failures are ignored here.
            if (it.code == 200) {
                loadData()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Matches the request code used in openSelectionPage.
        if (requestCode == 209898 && resultCode == Activity.RESULT_OK) {
            loadData()
        }
    }

    override fun getObserverData(): MutableLiveData<List<FmItemShowBean>> {
        return vm.listenList
    }

    override fun loadData() {
        vm.loadListenList()
    }

    override fun getEmptyText(): String {
        return "你还没有听过绘本呢，快去听听吧"
    }

    override fun getTabIndex(): Int {
        return 3
    }

    override fun addButtonClick() {
        openSelectionPage()
    }

    override fun getTabName(): String {
        // Uses the title of the fourth tab item if one exists, otherwise a fixed default title.
        return vm.tabItemData.getOrNull(3)?.title ?: "我的听单"
    }

    override fun onResume() {
        super.onResume()
        // Coming back to a visible tab always leaves edit mode, which also clears every selection.
        if (isVisible()) {
            edit(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only when the adapter still reports observers.
        if (adapter.hasObservers()) {
            adapter.unregisterAdapterDataObserver(mAdapterDataObserver)
        }
    }

    override fun showEmptyView(showEmpty: Boolean) {
        super.showEmptyView(showEmpty)
        if (showEmpty) {
            binding.recentPlayAll.gone()
            binding.recentPlayIcon.gone()
            binding.levelLayout.gone()
            binding.manageLayout.gone()
            binding.manageIcon.gone()
            binding.manageText.gone()
            binding.selectAllLayout.gone()
            binding.selectFinish.gone()
            binding.deleteAll.gone()
        } else {
            // Re-applying edit mode here also clears selections and logs the edit event again.
            if (isEditMode()) {
                resetToEditMode()
            } else {
                resetToNormalMode()
            }
        }
    }

    private fun edit(isEdit: Boolean = true) {
        // The flag is set first because updateSelectAll() returns early unless isEditMode is true.
        isEditMode = isEdit
        mItemCallback.isEditMode = isEditMode
        if (isEdit) {
            resetToEditMode()
        } else {
            resetToNormalMode()
        }
        updateSelectAll()
        adapter.notifyDataSetChanged()
        vm.tabsLiveData.postValue(tabIndex)
    }

    private fun resetToEditMode() {
        binding.recentPlayAll.gone()
        binding.recentPlayIcon.gone()
        binding.levelLayout.gone()
        binding.manageLayout.gone()
        binding.manageIcon.gone()
        binding.manageText.gone()
        binding.selectAllLayout.visible()
        binding.selectFinish.visible()
        binding.deleteAll.visible()
        // Entering edit mode starts with nothing selected.
        observerData.value?.forEach {
            it.isEditMode = true
            it.isSelected = false
        }
        vm.report("outreachFMEditClick", "磨耳朵编辑按钮点击")
    }

    private fun resetToNormalMode() {
        binding.recentPlayAll.visible()
        binding.recentPlayIcon.visible()
        binding.manageLayout.visible()
        binding.manageIcon.visible()
        binding.manageText.visible()
        binding.selectAllLayout.gone()
        binding.selectFinish.gone()
        binding.deleteAll.gone()
        // levelLayout is hidden in both modes.
        binding.levelLayout.gone()
        observerData.value?.forEach {
            it.isEditMode = false
            it.isSelected = false
        }
    }

    override fun isEditMode(): Boolean {
        return isEditMode
    }

    override fun updateSelectAll() {
        // Does nothing outside edit mode. An empty list gets the all-selected icon because all()
        // on an empty list is true.
        if (!isEditMode) return
        binding.selectAll.setImageResource(
            if (observerData.value?.all { it.isSelected } == true) {
                R.mipmap.fm_v6_selection_selected
            } else {
                R.mipmap.fm_selection_not_all
            }
        )
    }

    private fun openSelectionPage() {
        startActivityForResult(
            ARouterURI.formatIntent("fm", "/fm/audio/v6/selection", null, false)
                .apply {
                    // Passes the current level to the selection page. The result comes back
                    // through onActivityResult with code 209898.
                    putExtra("selection_level", vm.currentLevel)
                },
            209898
        )

    }
}
