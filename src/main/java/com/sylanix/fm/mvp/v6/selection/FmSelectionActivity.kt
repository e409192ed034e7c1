/*
 * A screen where the user picks books level by level and saves the chosen ones to their listening
 * list. The view model holds all selection state, and the two click listeners call back into this
 * activity's internal methods to redraw rows, the level strip and the save button. The level list
 * goes to a horizontal strip that scrolls to the level passed in the intent. The current level's
 * books go to a seven-column grid, or to an empty view when there are none. Confirming asks the
 * view model to add the selected books, and the screen closes only when the result observer sees
 * code 200.
 */
package com.sylanix.fm.mvp.v6.selection

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.aoplib.aspect.statistics.StatisticsHelper
import com.sylanix.fm.R
import com.sylanix.fm.databinding.FmSelectionLayoutBinding
import com.sylanix.fm.mvp.v6.pop.FmLevelBean
import com.sylanix.ktx.base.LayoutConfig
import com.sylanix.ktx.base.UIBaseVBActivity
import com.sylanix.ktx.extension.onceClick
import com.sylanix.ktx.utils.gone
import com.sylanix.lib.widget.util.ToastUtil
import me.jessyan.autosize.internal.CustomAdapt

class FmSelectionActivity :
    UIBaseVBActivity<FmSelectionLayoutBinding, FmSelectionViewModel>(), CustomAdapt {
    /**
     * The listeners and adapters are created lazily on first use; each listener keeps a reference
     * to this activity so that it can trigger redraws.
     */
    private val mLevelItemClick by lazy { LevelItemClickListener(this) }
    private val mBookItemClickListener by lazy { BookItemClickListener(this) }
    private val mBookAdapter by lazy { FmSelectionAdapter().apply { setOnItemClickListener(mBookItemClickListener) } }
    private val mLevelAdapter by lazy { FmSelectionLevelAdapter().apply { setOnItemClickListener(mLevelItemClick) } }

    override fun getLayoutConfig(): LayoutConfig {
        return LayoutConfig(R.layout.fm_selection_layout)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.apply {
            bookRecycler.adapter = mBookAdapter
            bookRecycler.layoutManager = GridLayoutManager(this@FmSelectionActivity, BOOK_SPAN_COUNT)
            levelRecycler.adapter = mLevelAdapter
            levelRecycler.addItemDecoration(FmSelectionLevelDecoration())
            levelRecycler.layoutManager =
                LinearLayoutManager(this@FmSelectionActivity, RecyclerView.HORIZONTAL, false)
            selectCancel.onceClick {
                finish()
            }
            // The tracking events are sent on every tap whatever the outcome; the screen closes
            // later, from the mAddMsgBeanLiveData observer.
            selectConfirm.onceClick {
                vm.addAllSelectedBooksToFmList()
                StatisticsHelper.getHelper()
                    .customEventTrack("AddtomyFMdone", "添加至我的听单成功", null)
                StatisticsHelper.getHelper().customEventTrack(
                    "AddtomyFM",
                    "添加至我的听单",
                    mapOf("viasource" to "我的听单")
                )
            }
            selectAll.onceClick {
                // With no books in the current level there is nothing to select, so the tap is
                // ignored.
                if (mBookAdapter.itemCount == 0) return@onceClick
                vm.selectOrNotAll()
                updateSaveBtnState()
                // Select-all can change any row's state, so the whole grid is rebound instead of
                // single items.
                mBookAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        vm.currentLevelList.observe(this) {
            // A null or empty list shows the empty view; the list is still submitted so that the
            // grid clears.
            showEmptyView(it.isNullOrEmpty())
            mBookAdapter.submitList(it)
            updateSaveBtnState()
        }
        // From API 33 the typed overload is used, and older versions use the generic form; either
        // may return null when the extra is absent.
        val currentLevel = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("selection_level", FmLevelBean::class.java)
        } else {
            intent.getParcelableExtra<FmLevelBean>("selection_level")
        }
        vm.setCurrentLevel(currentLevel)
        vm.levelListLiveData.observe(this) {
            mLevelAdapter.submitList(it)
            // The index is -1 when currentLevel is null or no cid matches, and the check below
            // then falls back to 0; for example, a missing extra scrolls to the first level. it!!
            // assumes the emitted list is never null.
            var position = it!!.indexOfFirst { bean -> currentLevel != null && bean.cid == currentLevel.cid }
            if (position < 0 || position >= it.size) {
                position = 0
            }
            levelMoveToPosition(position)
        }
        vm.mAddMsgBeanLiveData.observe(this){
            ToastUtil.shortShow(this,it?.msg)
            // Only code 200 sets RESULT_OK and finishes; any other code just shows its message as
            // a toast.
            if(it?.code == 200){
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
        // Both calls come after the observers are registered, so the first emissions reach the
        // adapters.
        vm.initLevel()
        vm.loadLevelData()
    }

    /**
     * Redraws the previously chosen level chip and the new one, so the highlight moves between
     * them.
     */
    internal fun updateLevelStatesByPosition(prePosition: Int, position: Int) {
        mLevelAdapter.notifyItemChanged(prePosition)
        mLevelAdapter.notifyItemChanged(position)
    }

    internal fun updateSaveBtnState() {
        val dataCount = vm.getAllSelectCount()
        // For example, three selected books give "保存(3)", and zero gives plain "保存".
        binding.selectConfirm.text = if (dataCount > 0) "保存($dataCount)" else "保存"
        updateSelectAllState()
    }

    internal fun updateBookStateByPosition(position: Int) {
        mBookAdapter.notifyItemChanged(position)
    }

    internal fun levelMoveToPosition(position: Int) {
        // The offset is half the recycler's width, so the item's leading edge lands at the middle
        // of the strip.
        if (position < 0) return
        (binding.levelRecycler.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
            position,
            binding.levelRecycler.width / 2
        )
    }

    /**
     * Used with isBaseOnWidth for AutoSize scaling, so screen width is treated as 812 dp.
     */
    override fun getSizeInDp(): Float {
        return 812f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    /**
     * The icon and label show "取消全选" when everything in the level is selected, and "本级全选"
     * otherwise.
     */
    private fun updateSelectAllState(){
        vm.apply {
            val isSelectAll = isSelectAll()
            binding.selectAll.setImageResource(
                if (isSelectAll) R.mipmap.fm_v6_selection_selected else R.mipmap.fm_selection_not_all
            )
            binding.selectAllText.text = if (isSelectAll) {
                "取消全选"
            } else {
                "本级全选"
            }
        }
    }

    private fun showEmptyView(showEmpty: Boolean) {
        if (!showEmpty) {
            // The stub is inflated only on the first empty state; later non-empty lists hide it
            // again if it exists.
            if (binding.selectEmpty.isInflated) {
                findViewById<View>(R.id.empty_layout)?.gone()
            }
            return
        }
        // Inflation happens once; after that the inflated layout is reused, given its text again
        // and made visible.
        if (!binding.selectEmpty.isInflated) {
            binding.selectEmpty.viewStub?.inflate()
        }
        val emptyView = findViewById<View>(R.id.empty_layout) ?: return
        emptyView.visibility = View.VISIBLE
        emptyView.findViewById<TextView>(R.id.empty_text).text = "已全部添加至听单"
        // The add button in the shared empty layout is hidden on this screen.
        emptyView.findViewById<TextView>(R.id.empty_add).gone()
    }

    companion object {
        const val BOOK_SPAN_COUNT: Int = 7
    }
}
