/*
 * Wires a filter panel view to a single WordFilterHelper. The four BookFilterRowView rows for
 * status, level, tag and sort all share that helper, so their selections land in the same state.
 * Cancel calls back with null params and an empty name. Confirm calls back with the built request
 * and the current title. resultName reads that title from the helper on every access.
 */
package com.sylanix.library.mvp.libraryentrance.helper

import android.view.View
import com.sylanix.ktx.extension.onceClick
import com.sylanix.library.R
import com.sylanix.library.mvp.libraryentrance.view.BookFilterRowView

class WordFilterLayoutHelper(private val view: View, var callback: ((HashMap<String, Any>?,String) -> Unit)? = null) {

    private val filterHelper = WordFilterHelper()

    val resultName
        get() = filterHelper.fetchFilterName()

    init {
        view.findViewById<BookFilterRowView>(R.id.filter_1).setType(
                BookFilterHelper.FilterType.STATUS, filterHelper)
        view.findViewById<BookFilterRowView>(R.id.filter_2).also {
            it.setType(BookFilterHelper.FilterType.LEVEL, filterHelper)
            it.setRowTitle("出自\n绘本")
        }
        view.findViewById<BookFilterRowView>(R.id.filter_3).also {
            it.setType(BookFilterHelper.FilterType.TAG, filterHelper)
            it.setRowTitle("类型")
        }
        view.findViewById<BookFilterRowView>(R.id.filter_4).apply {
            setType(BookFilterHelper.FilterType.SORT, filterHelper)
        }

        view.findViewById<View>(R.id.cancel_btn).onceClick {
            callback?.invoke(null, "")
        }

        view.findViewById<View>(R.id.confirm_btn).onceClick {
            callback?.invoke(filterHelper.fetchReqParam(), filterHelper.fetchFilterName())
        }
    }

    /**
     * Repeats the tag row's binding from init with the same helper, for use after the shared
     * tagList changes.
     */
    fun updateFilterTag() {
        view.findViewById<BookFilterRowView>(R.id.filter_3).also {
            it.setType(BookFilterHelper.FilterType.TAG, filterHelper)
            it.setRowTitle("类型")
        }
    }
}
