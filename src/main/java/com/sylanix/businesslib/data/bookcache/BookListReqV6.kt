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
)
