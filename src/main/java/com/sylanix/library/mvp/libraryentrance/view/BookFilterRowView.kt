/*
 * Shows a titled, horizontally scrollable row of filter options backed by a FilterHelperCallback.
 * setType loads the options for one BookFilterHelper.FilterType and binds the helper. The adapter
 * asks the helper which position is selected, and a tap stores the new position, redraws the whole
 * row and then calls the state-change listener. setData can replace the options without a helper,
 * but until setType binds one, no item is highlighted and taps only redraw the row.
 */
package com.sylanix.library.mvp.libraryentrance.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import com.sylanix.ktx.extension.onceClick
import com.sylanix.lib_common.base.baseadapter.CommonAdapter
import com.sylanix.lib_common.base.baseadapter.base.ViewHolder
import com.sylanix.library.R
import com.sylanix.library.databinding.BookFilterRowLayBinding
import com.sylanix.library.mvp.libraryentrance.data.LibraryBookFilterBean
import com.sylanix.library.mvp.libraryentrance.helper.BookFilterHelper
import com.sylanix.library.mvp.libraryentrance.helper.FilterHelperCallback

class BookFilterRowView : RelativeLayout {

    /**
     * Inflated and attached to this view on first access, which happens in initView.
     */
    private val vb by lazy { BookFilterRowLayBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    ) }

    /**
     * The same list instance is handed to RecAdp, so it must be changed in place and then followed
     * by notifyDataSetChanged.
     */
    private val dataList = arrayListOf<LibraryBookFilterBean>()
    private var bookFilterHelper: FilterHelperCallback? = null
    private var type = BookFilterHelper.FilterType.SORT

    private var stateChangeListener: () -> Unit = {}

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        vb.apply {
            recView.adapter = RecAdp(dataList)
        }
    }

    fun setOnStateChangeListener(listener: () -> Unit) {
        stateChangeListener = listener
    }

    fun setRowTitle(title: String) {
        vb.titleTv.text = title
    }

    fun setData(data: List<LibraryBookFilterBean>) {
        dataList.clear()
        dataList.addAll(data)
        vb.recView.adapter?.notifyDataSetChanged()
    }

    /**
     * Supplies the title for setType. A type missing from this map sets a null title.
     */
    private val nameMap = hashMapOf<BookFilterHelper.FilterType, String>(
        BookFilterHelper.FilterType.SORT to "排序",
        BookFilterHelper.FilterType.STATUS to "状态",
        BookFilterHelper.FilterType.LEVEL to "级别",
        BookFilterHelper.FilterType.THEME to "主题"
    )

    /**
     * Replaces the options with the helper's list for tp and makes later selection checks and taps
     * use this type and helper.
     */
    fun setType(tp: BookFilterHelper.FilterType, helper: FilterHelperCallback, showTitle: Boolean = true) {
        type = tp
        bookFilterHelper = helper
        dataList.clear()
        dataList.addAll(helper.getFilterContentByType(type))
        vb.recView.adapter?.notifyDataSetChanged()
        vb.titleTv.text = nameMap[tp]
        vb.titleTv.isVisible = showTitle
    }

    fun refreshView() {
        vb.recView.adapter?.notifyDataSetChanged()
    }

    inner class RecAdp(dataList: List<LibraryBookFilterBean>)
        : CommonAdapter<LibraryBookFilterBean>(context, R.layout.book_filter_row_item, dataList) {

        /**
         * Each bind starts from the unselected look and switches to the selected background, white
         * text and iconChoose when the helper reports this position as selected. The icon's
         * visibility follows t.icon, while the image is set only when the chosen icon is non-null.
         */
        override fun convert(holder: ViewHolder?, t: LibraryBookFilterBean, position: Int) {
            if (holder == null) return
            var backgroundID = R.drawable.book_filter_item_bg_2
            var icon = t.icon
            var textColor = Color.parseColor("#55462F")
            holder.setText(R.id.content_tv, t.filterName)
            holder.setVisible(R.id.ic_view, t.icon != null)
            if (bookFilterHelper?.checkSelection(holder.layoutPosition, type) == true) {
                backgroundID = R.drawable.shape_book_filter_bg
                icon = t.iconChoose
                textColor = Color.WHITE
            }
            holder.setTextColor(R.id.content_tv, textColor)
            holder.setBackgroundRes(R.id.book_filter_item_bg_view, backgroundID)
            if (null != icon) {
                holder.setImageResource(R.id.ic_view, icon)
            }
            // Selection is keyed by holder.layoutPosition at click time, not by the bound
            // position. The listener runs after the redraw, so it sees the new selection.
            holder.itemView.onceClick {
                // 设置选中，刷新列表页
                bookFilterHelper?.let {
                    it.setSelection(holder.layoutPosition, type)
                }
                notifyDataSetChanged()
                stateChangeListener()
            }
        }
    }

}
