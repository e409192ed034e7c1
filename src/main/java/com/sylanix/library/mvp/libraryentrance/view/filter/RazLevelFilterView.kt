/*
 * Shows a grid of RAZ level options for an IBookFilter. Construction only inflates the layout,
 * sets margins and starts the base listeners and animation. Nothing is listed until setFilterType
 * installs a grid layout manager and adapter and loads the options for the given type. Selection
 * lives in the helper and is keyed by row position. A tap stores the position, logs a level click,
 * notifies filterCbk, rebinds all rows and closes the panel.
 */
package com.sylanix.library.mvp.libraryentrance.view.filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager

import com.sylanix.lib.widget.roundview.RoundTextView
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.sylanix.library.R
import com.sylanix.library.databinding.LibraryRazLevelViewBinding
import com.sylanix.library.mvp.libraryentrance.data.LibraryBookFilterBean
import com.sylanix.library.mvp.libraryentrance.helper.BookFilterHelper
import com.sylanix.library.mvp.libraryentrance.helper.newfilter.IBookFilter

class RazLevelFilterView @JvmOverloads constructor(
    context: Context, ft: IBookFilter,
    attrs: AttributeSet? = null
) : RazFilterBase(context, ft, attrs) {

    private var filterType: BookFilterHelper.FilterType = BookFilterHelper.FilterType.LEVEL
    private val filterItemList = ArrayList<LibraryBookFilterBean>()
    private lateinit var binding: LibraryRazLevelViewBinding

    //里面MAdapter里面的item的宽度
    private var innerItemWidth: Int = resources.getDimensionPixelOffset(R.dimen.dp_80)
    init {
        binding = LibraryRazLevelViewBinding.inflate(LayoutInflater.from(context), this, true)
        val lp = binding.filterRv.layoutParams as FrameLayout.LayoutParams
        val offset = context.resources.getDimensionPixelOffset(R.dimen.dp_15)
        lp.setMargins(offset, offset, offset, offset)
        binding.filterRv.layoutParams = lp
        initListener()
        initAnimation()
    }

    /**
     * The defaults give six columns and keep the current item width. For example,
     * setFilterType(type, 3, 200) gives three columns with 200px backgrounds. A later call without
     * itemWidth still uses 200, because innerItemWidth is only overwritten when a width is passed.
     */
    fun setFilterType(type: BookFilterHelper.FilterType,spanCount:Int = 6,itemWidth:Int? = null) {
        itemWidth?.let {
            innerItemWidth = it
        }
        filterType = type
        val layoutManager = GridLayoutManager(context, spanCount)
        binding.filterRv.layoutManager = layoutManager
        // The adapter holds filterItemList itself, so filling that list after attaching and then
        // notifying is enough to show the new options. Each call replaces the previous contents.
        binding.filterRv.adapter = MAdapter(filterItemList)
        filterItemList.clear()
        filterItemList.addAll(filterHelper.getFilterContentByType(filterType))
        binding.filterRv.adapter?.notifyDataSetChanged()
    }

    inner class MAdapter(dataList: List<LibraryBookFilterBean>) :
        CommonAdapter<LibraryBookFilterBean>(
            context,
            R.layout.library_raz_level_filter_item,
            dataList
        ) {
        override fun convert(
            holder: ViewHolder?,
            item: LibraryBookFilterBean?,
            position: Int
        ) {
            holder ?: return
            val rtv = holder.getView<RoundTextView>(R.id.raz_level_rtv)
            val iv = holder.getView<ImageView>(R.id.iv_raz_level_bg)
            // Setting the width on each bind sizes every row's background to innerItemWidth,
            // whatever width the item layout declares.
            val lp = iv.layoutParams
            lp.width = innerItemWidth
            iv.layoutParams = lp
            rtv.text = item?.filterName.orEmpty()
            // The position is read from holder.layoutPosition both at bind and at tap time, so the
            // selection follows the row's current place in the list.
            val isSelect = filterHelper.checkSelection(holder.layoutPosition,BookFilterHelper.FilterType.LEVEL)
            rtv.setTextColor(if (isSelect) selectTxtColor else unSelectTxtColor)
            iv.setImageResource(if (isSelect) R.mipmap.bg_raz_level_filter_select else R.mipmap.bg_raz_level_filter_unselect)
            holder.itemView.setOnClickListener {
                filterHelper.setSelection(holder.layoutPosition,BookFilterHelper.FilterType.LEVEL)
                addLevelClickPoint()
                filterCbk?.onSelectionChange()
                notifyDataSetChanged()
                dismissFilter(true)
            }
        }
    }

    override val filterView: View
        get() = binding.filterContainer


}
