/*
 * Shows a two-column grid of phonics filter options copied once from an IFilter when the view is
 * built. It relies on BaseFilterView for listeners, animation, text colours, the selection
 * callback and dismissal. The helper owns the selection: each bind asks it whether an item's
 * filterValue is selected. A tap writes the new value back, tells filterCbk, rebinds every row so
 * only the new choice is highlighted, and closes the panel.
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
import com.sylanix.library.mvp.libraryentrance.helper.newfilter.IFilter

class PhonicsFilterView @JvmOverloads constructor(
    context: Context, val filterHelper: IFilter,
    attrs: AttributeSet? = null
) : BaseFilterView(context, attrs) {

    private lateinit var binding: LibraryRazLevelViewBinding
    private var catList = ArrayList<LibraryBookFilterBean>()
    init {
        // Inflating with attach true adds the layout as this view's child. The list then gets 15dp
        // margins on all sides.
        binding = LibraryRazLevelViewBinding.inflate(LayoutInflater.from(context), this, true)
        val lp = binding.filterRv.layoutParams as FrameLayout.LayoutParams
        val offset = context.resources.getDimensionPixelOffset(R.dimen.dp_15)
        lp.setMargins(offset, offset, offset, offset)
        binding.filterRv.layoutParams = lp
        initListener()
        initAnimation()
        // The options are copied out of the helper, so later changes to the helper's list do not
        // show here unless the view is rebuilt.
        catList.clear()
        with(catList){
            this@with.addAll(filterHelper.getFilterList())
        }
        binding.filterRv.layoutManager = GridLayoutManager(context, 2)
        binding.filterRv.adapter = MAdapter(catList)
        // This index is only used to scroll. Highlighting comes from checkSelection on each item's
        // filterValue in convert.
        val pos = filterHelper.getSelectIndex()
        binding.filterRv.adapter?.notifyDataSetChanged()
        binding.filterRv.scrollToPosition(pos) //只能确保显示出来该条记录,如果直接显示该条记录的话,请使用LinearLayoutManager的scrollToPositionWithOffset()方法.即{该方法}.scrollToPositionWithOffset(int position, int offset)
    }

    inner class MAdapter(dataList: List<LibraryBookFilterBean>) :
        CommonAdapter<LibraryBookFilterBean>(
            context,
            R.layout.library_phonics_level_filter_item,
            dataList
        ) {
        override fun convert(
            holder: ViewHolder?,
            item: LibraryBookFilterBean?,
            position: Int
        ) {
            holder ?: return
            if (item != null) {
                val rtv = holder.getView<RoundTextView>(R.id.phonics_level_rtv)
                val iv = holder.getView<ImageView>(R.id.iv_phonics_level_bg)
                rtv.text = item.filterName.orEmpty()
                val isSelect = filterHelper.checkSelection(item.filterValue)
                rtv.setTextColor(if (isSelect) selectTxtColor else unSelectTxtColor)
                iv.setImageResource(if (isSelect) R.mipmap.bg_raz_level_filter_select else R.mipmap.bg_raz_level_filter_unselect)
            }
            // The listener is set even when item is null, and tapping such a row selects value 0.
            holder.itemView.setOnClickListener {
                filterHelper.setSelection(item?.filterValue?:0)
                filterCbk?.onSelectionChange()
                notifyDataSetChanged()
                dismissFilter(true)
            }
        }
    }

    /**
     * Supplies the inflated container as the filter view the base class works with.
     */
    override val filterView: View
        get() = binding.filterContainer
}
