/*
 * Contract for a book filter whose options are addressed by list position within a
 * BookFilterHelper.FilterType. getFilterContentByType supplies the options for a type, and
 * checkSelection and setSelection read and change the selected position in that type. The three
 * getters expose the current level, theme and book type as strings.
 */
package com.sylanix.library.mvp.libraryentrance.helper.newfilter

import com.sylanix.library.mvp.libraryentrance.data.LibraryBookFilterBean
import com.sylanix.library.mvp.libraryentrance.helper.BookFilterHelper

interface IBookFilter {

    fun getCurrentLevel(): String
    fun getCurrentTheme(): String
    fun getBookType(): String
    /**
     * 获取当期类型的筛选数据
     */
    fun getFilterContentByType(type: BookFilterHelper.FilterType): List<LibraryBookFilterBean>
    /**
     * 判断当前类型 当期位置是否被选中
     */
    fun checkSelection(index: Int, type: BookFilterHelper.FilterType): Boolean

    /**
     * 设置当期类型 当期位置被选中
     */
    fun setSelection(index: Int, type: BookFilterHelper.FilterType)
}
