/*
 * Shows an older filter panel with four filter widgets, for status, level, theme and sort, all
 * bound in setData to a single BookFilterHelper. It has no check boxes and logs no analytics.
 * Cancel and confirm clicks go to the listener set by setClickCbk, and refreshAll asks each widget
 * to redraw.
 */
package com.sylanix.library.mvp.libraryentrance.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.sylanix.library.databinding.LibraryFilterViewV5Binding
import com.sylanix.library.mvp.libraryentrance.helper.BookFilterHelper

/**
 * Filter view
 */
class FilterViewV5 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    private var clickListener: FilterClickListener? = null

    /**
     * Holds a default helper until setData replaces it.
     */
    private var bookFilterHelper: BookFilterHelper = BookFilterHelper()

    private val binding: LibraryFilterViewV5Binding

    /**
     * The binding is attached to this layout here, before the click listeners use its buttons.
     */
    init {
        binding =
            LibraryFilterViewV5Binding.inflate(LayoutInflater.from(context), this, true)

        binding.cancelBtn.setOnClickListener {
            clickListener?.onCancelClick()
        }
        binding.confirmBtn.setOnClickListener {
            clickListener?.onConfirmClick()
        }
    }

    fun refreshAll() {
        binding.filter1.refreshView()
        binding.filter2.refreshView()
        binding.filter3.refreshView()
        binding.filter4.refreshView()
    }

    /**
     * All four widgets receive the same helper instance, each with a different filter type.
     */
    fun setData(hp: BookFilterHelper) {
        bookFilterHelper = hp
        binding.filter1.setType(BookFilterHelper.FilterType.STATUS, bookFilterHelper)
        binding.filter2.setType(BookFilterHelper.FilterType.LEVEL, bookFilterHelper)
        binding.filter3.setType(BookFilterHelper.FilterType.THEME, bookFilterHelper)
        binding.filter4.setType(BookFilterHelper.FilterType.SORT, bookFilterHelper)
    }

    fun setClickCbk(listener: FilterClickListener) {
        clickListener = listener
    }

    interface FilterClickListener {
        fun onCancelClick()

        fun onConfirmClick()
    }
}
