/*
 * Event that carries the book whose list item was clicked.
 */
package com.sylanix.library.mvp.libraryentrance.event

import com.sylanix.businesslib.data.bookcache.BookBeanV5

data class BookListClickEvent(
    var bookData: BookBeanV5
)
