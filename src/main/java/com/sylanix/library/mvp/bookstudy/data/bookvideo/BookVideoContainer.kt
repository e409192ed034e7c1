package com.sylanix.library.mvp.bookstudy.data.bookvideo

/**
 * One book of bookframe/wink.json: its id and the videos of its pages (BookVideoResHelper keys the
 * cache by bookId and looks a page up by its pagenumber).
 */
class BookVideoContainer {
    var bookId: Int = 0
    var pages: List<BookVideoBean>? = null
}
