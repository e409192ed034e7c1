/*
 * Shows a grid of filter options in the popup panel that BaseFilterView places and animates, while
 * the IFilter helper holds the selection state. The init block copies the helper's option list,
 * builds a five-column grid and scrolls to the helper's selected index. Each cell asks the helper
 * whether its value is selected to choose its background and text color. A tap writes the value
 * back to the helper, reports it through the base callback, redraws the cells and starts the
 * animated dismiss.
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

/**
 * Ai动漫
 */
class AiAnimationFilterView(
    context: Context,
    val filterHelper: IFilter,
    attrs: AttributeSet? = null
) : BaseFilterView(context, attrs) {
    /**
     * Holds its own copy of the helper's list, because addAll copies the elements; later changes
     * to the helper's list do not reach the grid.
     */
    private val catList = ArrayList<LibraryBookFilterBean>()
    override val filterView: View?
        get() = binding.filterContainer
    private val binding: LibraryRazLevelViewBinding =
        LibraryRazLevelViewBinding.inflate(
            LayoutInflater.from(context),
            this, true
        )

    init {
        val contentContainer = binding.filterRv
        // The cast needs the list's parent in the layout to be a FrameLayout, and the dp_15 margin
        // is then set on all four sides.
        val layoutParam = contentContainer.layoutParams as FrameLayout.LayoutParams

        val padding =
            context.resources.getDimensionPixelOffset(R.dimen.dp_15)
        layoutParam.setMargins(padding, padding, padding, padding)
        contentContainer.layoutParams = layoutParam
        // Without initAnimation the animator stays null, so showFilter(true) would start nothing
        // and the panel would stay hidden.
        initListener()
        initAnimation()

        catList.clear()
        catList.addAll(filterHelper.getFilterList())

        val manager = GridLayoutManager(context, 5)
        binding.filterRv.layoutManager = manager
        binding.filterRv.adapter = MAdapter(catList)

        val position = filterHelper.getSelectIndex()
        binding.filterRv.adapter?.notifyDataSetChanged()
        binding.filterRv.scrollToPosition(position)
    }

    inner class MAdapter(dataList: List<LibraryBookFilterBean>) :
        CommonAdapter<LibraryBookFilterBean>(
            context,
            R.layout.library_raz_level_filter_item,
            dataList
        ) {
        override fun convert(h: ViewHolder?, item: LibraryBookFilterBean?, position: Int) {
            h?.run {
                item?.run {
                    val roundTextView = h.getView<RoundTextView>(R.id.raz_level_rtv)
                    val rtvBg = h.getView<ImageView>(R.id.iv_raz_level_bg)

                    roundTextView.text = filterName ?: ""
                    val isSelect = filterHelper.checkSelection(filterValue)
                    rtvBg.setImageResource(
                        if (isSelect)
                            R.mipmap.bg_raz_level_filter_select
                        else R.mipmap.bg_raz_level_filter_unselect
                    )
                    roundTextView.setTextColor(if (isSelect) selectTxtColor else unSelectTxtColor)
                }

                h.itemView.setOnClickListener {
                    // A null item or a null filterValue selects 0, and notifyDataSetChanged
                    // redraws every cell so that the old highlight clears too.
                    filterHelper.setSelection(item?.filterValue ?: 0)
                    filterCbk?.onSelectionChange()
                    notifyDataSetChanged()
                    dismissFilter(true)
                }
            }
        }
    }

}
