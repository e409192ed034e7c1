package com.sylanix.library.mvp.http.resp

import com.sylanix.businesslib.data.bookcache.BookBeanV5

class BookListRespV5Wrapper {
    /**
     * Nullable and starts as null, so callers must handle a missing list.
     */
    var list: List<BookBeanV5>? = null

    // FM keeps its book caches by this digest of the list
    var md5: String? = null
}
