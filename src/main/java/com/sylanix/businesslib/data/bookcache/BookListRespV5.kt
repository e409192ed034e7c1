/*
 * Wrapper around a book list, which stays null until one is assigned.
 */
package com.sylanix.businesslib.data.bookcache

class BookListRespV5 {
    var list:List<BookBeanV5>? = null
}
