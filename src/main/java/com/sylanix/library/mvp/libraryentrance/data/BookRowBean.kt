/*
 * Groups BookBeanV5 items shown together as one row.
 */
package com.sylanix.library.mvp.libraryentrance.data

import com.sylanix.businesslib.data.bookcache.BookBeanV5

/**
 * 一行绘本数据
 */
class BookRowBean{
    /**
     * Starts empty, never null.
     */
    var rowData = ArrayList<BookBeanV5>()
}
