/*
 * Dropdown popup, 116×144 dp, that lists levels from viewModelV6.levelList. The list is submitted
 * only once, in initViews, which also scrolls to the selected level. Later showAsDropDown calls
 * only call notifyDataSetChanged, so any later selection changes reach the screen only when the
 * view model changes the same bean objects in place. A tap passes the row position to onLevelClick
 * and dismisses the popup.
 */
package com.sylanix.fm.mvp.v6.pop

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylanix.fm.R
import com.sylanix.fm.mvp.v6.FmViewModelV6
import com.sylanix.ktx.base.BaseListAdapter
import com.sylanix.lib.widget.popupwindow.BaseCustomPopup
import com.sylanix.lib_common.utils.sys.DensityUtils

/**
 * 等级分类弹窗，兼容RAZ与LEVEL
 */
class FmLevelPop(context: Context, val viewModelV6: FmViewModelV6) : BaseCustomPopup(context) {

    private var recyclerView: RecyclerView? = null

    private val mAdapter: FmLevelPopAdapter by lazy {
        FmLevelPopAdapter().apply {
            this.setOnItemClickListener(object : BaseListAdapter.OnListItemClickListener {
                override fun onListItemClick(position: Int) {
                    viewModelV6.onLevelClick(position)
                    this@FmLevelPop.dismiss()
                }
            })
        }
    }


    init {
        setContentView(R.layout.fm_level_pop, DensityUtils.dp2px(context, 116.toFloat()), DensityUtils.dp2px(context, 144.toFloat()))
        setFocusAndOutsideEnable(true)
        createPopup()
    }

    override fun initAttributes() {}
    override fun initViews(view: View?) {
        recyclerView = view?.findViewById(R.id.level_list)
        recyclerView?.apply {
            this.adapter = mAdapter
            this.layoutManager = LinearLayoutManager(this.context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            addItemDecoration(FmLevelDecoration())
            mAdapter.submitList(viewModelV6.levelList)
            scrollToPosition()
        }
    }

    override fun showAsDropDown(anchor: View?) {
        super.showAsDropDown(anchor)
        // Rebinds every row so selection flags changed in place on the existing beans are redrawn.
        mAdapter.notifyDataSetChanged()
    }


    private fun scrollToPosition() {
        val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager
        // Picks the first selected bean; if none is selected, the list is not scrolled.
        val bean = viewModelV6.levelList.firstOrNull {
            it.isSelected
        }
        if (bean != null && layoutManager != null) {
            // FmLevelBean does not override equals, so indexOf finds this exact instance.
            val index = viewModelV6.levelList.indexOf(bean)
            // The offset is half the list's height, which places the selected row near the middle.
            // If the list has not been laid out yet, its height is 0 and the row goes to the top.
            layoutManager.scrollToPositionWithOffset(index, (recyclerView?.height ?: 0) / 2)
        }
    }

}
