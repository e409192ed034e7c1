/*
 * Contract that a filter row uses to list the options of a filter type, and to read or change
 * which option indices are selected.
 */
package com.sylanix.library.mvp.libraryentrance.helper

import com.sylanix.library.mvp.libraryentrance.data.LibraryBookFilterBean

interface FilterHelperCallback {
    fun checkSelection(index: Int, type: BookFilterHelper.FilterType) : Boolean

    fun setSelection(index: Int, type: BookFilterHelper.FilterType)

    fun getFilterContentByType(type: BookFilterHelper.FilterType) : List<LibraryBookFilterBean>
}
