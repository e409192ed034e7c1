/*
 * Contract for a single-row filter addressed by option value rather than position. The filter also
 * holds a free-text content query, and getSelectIndex maps the selected value back to a list
 * position.
 */
package com.sylanix.library.mvp.libraryentrance.helper.newfilter

import com.sylanix.library.mvp.libraryentrance.data.LibraryBookFilterBean

interface IFilter {

    /**
     * 判断[value]是否为当前选中项
     */
    fun checkSelection(value: Int): Boolean

    /**
     * 设置[value]为当前选中项
     */
    fun setSelection(value: Int)

    /**
     * 获取筛选数据
     */
    fun getFilterList(): List<LibraryBookFilterBean>

    fun setContentFilter(str: String)

    fun getSelectIndex(): Int
}
