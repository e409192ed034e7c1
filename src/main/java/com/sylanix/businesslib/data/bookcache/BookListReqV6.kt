package com.sylanix.businesslib.data.bookcache

/**
 * Its data-class toString() is the ObjectCache key, so changing fields changes keys.
 */
data class BookListReqV6(
    var uid: Int = 0,
    var status: Int = 0,
    var lower_level: List<Int>? =null,
    var sort: Int = 0,
    var level: Int = 60,
    var favourite: Int = 0,
    // FM's lists: 3 recent, 0 all read; a_desc 1 sorts all read newest first
    var books_type: Int = 0,
    var a_desc: Int = 0,
)
