/*
 * Shows the theme filter as a four-column grid inside a panel supplied by RazFilterBase.
 * setFilterType loads the items for a type from the shared filter helper into a list that the
 * adapter holds by reference. Each cell colors its name by asking the helper whether its position
 * is the selected theme. A tap stores the selection in the helper, records a click statistic,
 * notifies the callback, redraws the grid and closes the panel.
 */
package com.sylanix.library.mvp.libraryentrance.view.filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.sylanix.library.R
import com.sylanix.library.databinding.LibraryRazLevelViewBinding
import com.sylanix.library.mvp.libraryentrance.data.LibraryBookFilterBean
import com.sylanix.library.mvp.libraryentrance.helper.BookFilterHelper
import com.sylanix.library.mvp.libraryentrance.helper.BookFilterHelperNew

class RazThemeFilterView constructor(
    context: Context, ft: BookFilterHelperNew, attrs: AttributeSet? = null
) : RazFilterBase(context, ft, attrs) {

    /**
     * Only setFilterType reads this, to fetch the content; cell coloring and clicks always pass
     * THEME directly.
     */
    private var filterType = BookFilterHelper.FilterType.THEME
    private var filterItemList: ArrayList<LibraryBookFilterBean> = ArrayList()
    private val binding =
        LibraryRazLevelViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // 修改主题筛选的外边距
        with(binding.filterRv) {
            (layoutParams as FrameLayout.LayoutParams).run {
                val marginH = context.resources.getDimensionPixelOffset(R.dimen.dp_8)
                val marginV = context.resources.getDimensionPixelOffset(R.dimen.dp_12)
                setMargins(marginH, marginV, marginH, marginV)
                // Assigning the params back makes the view take the new margins; changing the
                // object in place does not by itself request a layout.
                layoutParams = this
            }
        }
        initListener()
        initAnimation()
    }

    override val filterView: View?
        get() = binding.filterContainer

    fun setFilterType(type: BookFilterHelper.FilterType) {
        filterType = type
        val layoutManger = GridLayoutManager(context, 4)
        binding.filterRv.layoutManager = layoutManger
        // The adapter keeps a reference to filterItemList, so the clear and refill below reach it
        // and only need the notify at the end.
        binding.filterRv.adapter = MAdapter(filterItemList)
        filterItemList.clear()
        filterItemList.addAll(filterHelper.getFilterContentByType(filterType))
        binding.filterRv.adapter?.notifyDataSetChanged()
    }

    inner class MAdapter(dataList: MutableList<LibraryBookFilterBean>) :
        CommonAdapter<LibraryBookFilterBean>(
            context, R.layout.library_raz_theme_filter_item, dataList
        ) {
        override fun convert(holder: ViewHolder?, item: LibraryBookFilterBean?, position: Int) {
            holder ?: return
            with(holder) {
                val nameTv = getView<TextView>(R.id.theme_name_tv)
                nameTv.text = item?.filterName ?: ""
                nameTv.setTextColor(
                    if (filterHelper.checkSelection(
                            layoutPosition, BookFilterHelper.FilterType.THEME
                        )
                    ) {
                        selectTxtColor
                    } else {
                        unSelectTxtColor
                    }
                )

                val iconIv = getView<ImageView>(R.id.theme_icon_iv)
                item?.icon?.let {
                    iconIv.setImageResource(it)
                }
                itemView.setOnClickListener {
                    // 设置点击状态
                    filterHelper.setSelection(layoutPosition, BookFilterHelper.FilterType.THEME)
                    addThemeClickPoint()
                    filterCbk?.onSelectionChange()
                    // Selection lives in the helper by position, so every cell is rebound to move
                    // the highlight from the old item to the new one.
                    notifyDataSetChanged()
                    dismissFilter(true)
                }
            }
        }
    }
}
